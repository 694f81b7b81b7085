/*
 * Keeps the logged-in user for the whole process in a LiveData that screens can observe. login and
 * logout send their requests and, when they succeed, post the new user or null into that LiveData.
 * restoreLogin reloads the user from the cache. A forever observer set up in the instance
 * initializer reacts to each change by updating the cache, the token request header and the push
 * account binding.
 */
package com.ixralix.javacode.project.login;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.lwkandroid.lib.core.net.RxHttp;
import com.lwkandroid.lib.core.utils.cache.CacheDoubleStaticUtils;
import com.lwkandroid.lib.core.utils.encode.EncodeUtils;
import com.lwkandroid.lib.core.utils.encrypt.EncryptUtils;
import com.ixralix.javacode.app.AppConfig;
import com.ixralix.javacode.bean.UserInfoBean;
import com.ixralix.javacode.project.alipush.AliPushHelper;

import io.reactivex.rxjava3.core.Observable;

/**
 * Description：登录管理
 */
public class LoginHelper
{
    private LoginHelper() {}

    /**
     * Null means logged out. The value is written only through setUserInfo.
     */
    private MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();

    /**
     * The JVM runs this holder's static initializer once, on the first getInstance call, which
     * creates the single instance lazily.
     */
    private static final class Holder
    {
        private static final LoginHelper INSTANCE = new LoginHelper();
    }

    public static LoginHelper getInstance()
    {
        return Holder.INSTANCE;
    }

    public void observeUserInfo(LifecycleOwner owner,
                                Observer<UserInfoBean> observer)
    {
        this.userInfo.observe(owner, observer);
    }

    public UserInfoBean getUserInfo()
    {
        // Returns the last value dispatched on the main thread. Because setUserInfo uses
        // postValue, a value that was just posted may not show here yet.
        return userInfo.getValue();
    }

    public void removeUserInfoObserver(LifecycleOwner owner)
    {
        this.userInfo.removeObservers(owner);
    }

    public boolean restoreLogin()
    {
        // Returns false when nothing is cached under last_login. Null is still posted in that
        // case, which sets off the logged-out cleanup in the observer.
        UserInfoBean bean =
                CacheDoubleStaticUtils.get("last_login",
                                            UserInfoBean.CREATOR);
        setUserInfo(bean);
        return bean != null;
    }

    public Observable<UserInfoBean> login(String account, String password)
    {
        // The password is never sent as typed: EncryptUtils encrypts it with the AES key decoded from
        // AppConfig.ENCRYPT_KEY.
        byte[] key = EncodeUtils.getBase64Codec().decode(AppConfig.ENCRYPT_KEY);
        String encryptedPassword =
                EncryptUtils.getAesCipher().encrypt(password, key, true);
        return RxHttp.post("/app/sys/login")
                     .addParam("account", account)
                     .addParam("password", encryptedPassword)
                     .useJsonBody()
                     .parseAsObject(UserInfoBean.class)
                     .doOnNext(bean -> {
                         // The account is set before publishing so that the observer's bindAccount
                         // call receives it.
                         bean.setAccount(account);
                         setUserInfo(bean);
                     });
    }

    public Observable<String> logout()
    {
        // The user is cleared only after the server replies, so a logout that fails leaves the
        // local login in place.
        return RxHttp.post("/app/sys/logout")
                     .useJsonBody()
                     .parseAsObject(String.class)
                     .doOnNext(result -> setUserInfo(null));
    }

    public void setUserInfo(UserInfoBean userInfo)
    {
        // postValue delivers the value later on the main thread, and several quick posts may be
        // merged into the last one.
        this.userInfo.postValue(userInfo);
    }

    // 登录状态变化时同步本地缓存、请求头token和推送账号
    {
        userInfo.observeForever(bean -> {
            if (bean == null)
            {
                CacheDoubleStaticUtils.remove("last_login");
                RxHttp.getGlobalOptions().removeHeader("token");
                AliPushHelper.getInstance().unbindAccount();
            }
            else
            {
                CacheDoubleStaticUtils.put("last_login", userInfo.getValue());
                // The header is given as a supplier, so each request reads the current token
                // instead of one captured at this moment.
                RxHttp.getGlobalOptions()
                      .putHeader("token",
                         () -> userInfo.getValue().getToken());
                AliPushHelper.getInstance().bindAccount(userInfo.getValue().getAccount());
            }
        });
    }
}
