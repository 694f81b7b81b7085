package com.ixralix.javacode.project.splash;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;

/**
 * 启动页
 */
class SplashModel extends MvpBaseModelImpl implements SplashContract.IModel {

}
