package com.ixralix.javacode.project.login;

import com.lwkandroid.lib.common.mvp.MvpBaseModelImpl;

/**
 * Description：登录界面模式
 */
class LoginModel extends MvpBaseModelImpl implements LoginContract.IModel
{
}
