/*
 * Web page for a privilege, where the sticky event's tag is either a full address or an id that is
 * appended to the privilege page address. It also offers a static check for whether any app can
 * open Alipay links.
 */
package com.veldelia.yijia.ui.system;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 特权页：粘性事件 (null, 第三方 id 或网址, 标题)，id 换成特权页地址
 */
public class AppVipPrivilegeActivity extends AppSystemWebActivity {

    /**
     * 是否有应用能打开支付宝链接
     */
    public static boolean checkAliPayInstalled(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp"));
        // resolveActivity returns null when no installed app handles this scheme.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    @Override
    protected String pageUrl() {
        String tag = bean.getTag();
        // For example, the tag "42" becomes the privilege address with id=42, while a tag starting
        // with "http" is loaded as it is.
        return tag.startsWith("http") ? tag : "http://app.example/app/mobile/privilege?id=" + tag;
    }
}
