/*
 * Shows what arrives when a notification from a system push channel is opened, as reported by the
 * base AndroidPopupActivity through onSysNoticeOpened. onCreate inflates the layout and binds the
 * content TextView; the callback then writes the title, summary and extra map to the log, a long
 * toast and that TextView.
 */
package com.ixralix.javacode.project.alipush;

import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.lwkandroid.lib.core.annotation.FindView;
import com.lwkandroid.lib.core.annotation.NotProguard;
import com.lwkandroid.lib.core.annotation.ViewInjector;
import com.lwkandroid.lib.core.log.KLog;
import com.lwkandroid.lib.core.utils.common.ToastUtils;
import com.ixralix.javacode.R;

import java.util.Map;

/**
 * Description：推送通知在通知栏形态的Activity
 */
@NotProguard
public class AliPushPopupActivity extends AndroidPopupActivity {

  @FindView(R.id.tv_content)
  private TextView mTvContent;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_ali_push_popup);

    /*注解框架初始化*/
    ViewInjector.inject(this);

    mTvContent = (TextView) findViewById(R.id.tv_content);
  }

  /**
   * 系统通知通道打开回调
   * @param title 标题
   * @param summary 摘要
   * @param extMap 扩展参数
   */
  @Override
  protected void onSysNoticeOpened(String title, String summary, Map<String, String> extMap) {
    // Relies on mTvContent having been set in onCreate; extMap is printed using its own toString.
    KLog.i("Receive ThirdPush notification, title: " + title + ", content: " + summary
        + ", extraMap: " + extMap);
    ToastUtils.showLong(
        "Receive ThirdPush notification, title: " + title + ", content: " + summary + ", extraMap: "
            + extMap);
    mTvContent.setText(
        "Receive ThirdPush notification, title: " + title + ", content: " + summary + ", extraMap: "
            + extMap);
  }
}
