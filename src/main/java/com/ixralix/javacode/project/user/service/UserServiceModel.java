package com.ixralix.javacode.project.user.service;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;

/**
 * Desc : 用户服务相关Model
 */
class UserServiceModel extends MvpBaseModelImpl implements UserServiceContract.IModel {

}
