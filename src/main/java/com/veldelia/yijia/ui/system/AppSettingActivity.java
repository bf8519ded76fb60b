/*
 * Profile and settings screen: it shows avatar, nickname, version, bound account and AlibcLogin
 * authorization state, and lets the user change the avatar, authorize, sign out or cancel the
 * account. All taps, including dialog buttons, go through onClick. Server replies return through
 * response, keyed by interface name ("ali-info", "avatar", "logout"), and errors go to error. An
 * avatar change moves from the permission request to permissionSuccess, the camera or album, then
 * onActivityResult, and then either LuBan compression (the image callback) or cropping, before
 * uploadImages runs. The preference store s and SPUtils both hold login state, and each sign-out
 * path resets both.
 */
package com.veldelia.yijia.ui.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.AlertDialog;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.LuBanListener;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.AppVersionUtils;
import com.bridador.base.utils.LuBanUtils;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.AppSystemItem;
import com.bridador.base.widget.CircleImageView;
import com.veldelia.yijia.R;
import com.veldelia.yijia.base.MyApp;
import com.veldelia.yijia.bean.ResUpImageBean;
import com.veldelia.yijia.bean.ResUserInfoBean;
import com.veldelia.yijia.ui.mine.AppChangeNameActivity;
import com.veldelia.yijia.utils.SPUtils;
import com.veldelia.yijia.utils.StringUtils;
import com.lzy.imagepicker.bean.ImageInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Bind(layoutId = R.layout.app_setting_activity)
public class AppSettingActivity extends BaseActivity
        implements View.OnClickListener, RxJavaCallBack, LuBanListener, AlibcLoginCallback, AppListener.OnRightButtonClickListener {

    @BindView(R.id.sAliNum)
    AppSystemItem sAliNum;
    @BindView(R.id.sAvatar)
    CircleImageView sAvatar;
    @BindView(R.id.sAvatarLayout)
    LinearLayout sAvatarLayout;
    @BindView(R.id.sLogout)
    TextView sLogout;
    @BindView(R.id.sAuthorize)
    AppSystemItem sAuthorize;
    @BindView(R.id.sNickName)
    AppSystemItem sNickName;
    @BindView(R.id.sVersion)
    AppSystemItem sVersion;
    @BindView(R.id.sPrivacy)
    TextView sPrivacy;
    @BindView(R.id.sPrivacy1)
    TextView sPrivacy1;

    private List<String> imagePaths;
    private List<ImageInfoBean> selImageList;
    private AlertDialog mAvatarDialog;
    private AlertDialog mExitDialog;
    private AlertDialog mLogoutDialog;
    /**
     * Filled by setInfo from the user-info reply and forwarded as a sticky event when the account
     * row is tapped.
     */
    private String ali_account;
    private String ali_name;

    @Override
    protected void initView() {
        setTitleText("个人资料");
        setRightText("注销");
        // initListener attaches handlers to these three dialogs, so they must be created before it
        // runs.
        mAvatarDialog = mDialogManager.dialogFullScreenBottom(this, R.layout.bottom_update_icon_layout);
        mAvatarDialog.setText(R.id.camera, "相机");
        mExitDialog = mDialogManager.dialogFullScreen(this, R.layout.app_system_dialog);
        mExitDialog.setText(R.id.reminder_message, "确定要退出登录吗?");
        mLogoutDialog = mDialogManager.dialogFullScreen(this, R.layout.app_warn_dialog);
        imagePaths = new ArrayList<>();
        selImageList = new ArrayList<>();
        sVersion.setTitleContent(AppVersionUtils.getVerName(this));
        initEventBus(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both the authorization label and the server user info are refreshed on every resume, so
        // changes made on screens opened from here appear on return.
        sAuthorize.setTitleContent(s.getBoolean("IS_ALI_LOGIN") ? "已授权" : "未授权");
        sHttpManager.userInfo(this, SPUtils.getToken(), "ali-info", this);
    }

    @Override
    protected void initListener() {
        sAvatarLayout.setOnClickListener(this);
        sAuthorize.setOnClickListener(this);
        sAliNum.setOnClickListener(this);
        sLogout.setOnClickListener(this);
        sNickName.setOnClickListener(this);
        sPrivacy.setOnClickListener(this);
        sPrivacy1.setOnClickListener(this);

        mAvatarDialog.setOnClickListener(R.id.camera, this);
        mAvatarDialog.setOnClickListener(R.id.photo, this);
        mAvatarDialog.setOnClickListener(R.id.cancel, this);

        mExitDialog.setOnClickListener(R.id.cancel_dialog, this);
        mExitDialog.setOnClickListener(R.id.confirm_dialog, this);

        mLogoutDialog.setOnClickListener(R.id.mCancel, this);
        mLogoutDialog.setOnClickListener(R.id.mLogout, this);

        setOnRightButtonClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Single handler for screen rows and for buttons inside all three dialogs, since every one is
     * registered with this.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sAliNum:
                if(!isEmpty(ali_account)){
                    // Posted sticky before navigating so AppBindPayActivity can receive the
                    // current account when it registers; skipped when no account is bound.
                    postSticky(ali_account, ali_name, "ali_info");
                }
                goTo(AppBindPayActivity.class);
                break;
            case R.id.sLogout:
                logout();
                break;
            case R.id.sAuthorize:
                // Already authorized: a hint is shown and the login page is not opened again.
                if (s.getBoolean("IS_ALI_LOGIN")) {
                    Utils.hintDialog(this, "已授权", 2);
                    return;
                }
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.showLogin(this);
                break;
            case R.id.cancel_dialog:
                mExitDialog.dismiss();
                break;
            case R.id.confirm_dialog:
                exitApp();
                break;
            case R.id.sAvatarLayout:
                mAvatarDialog.show();
                break;
            case R.id.camera:
                // Request codes 10001 and 10002 come back in permissionSuccess to choose the
                // camera or the album.
                requestPermission(AppConstant.CAMERA_REQUEST_PERMISSIONS, 10001);
                break;
            case R.id.photo:
                requestPermission(AppConstant.PHOTO_REQUEST_PERMISSIONS, 10002);
                break;
            case R.id.cancel:
                mAvatarDialog.dismiss();
                break;
            case R.id.sNickName:
                goTo(AppChangeNameActivity.class);
                break;
            case R.id.mLogout:
                // Account cancellation request; its reply is handled in the "logout" case of
                // response.
                sHttpManager.logout(this, SPUtils.getToken(), this);
                mLogoutDialog.dismiss();
                break;
            case R.id.mCancel:
                mLogoutDialog.dismiss();
                break;
            case R.id.sPrivacy:
                goTo(AppPrivacyActivity.class);
                break;
            case R.id.sPrivacy1:
                postSticky(null,"http://app.example/xieyis.html", "用户服务协议");
                goTo(AppSystemWebActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Signs out of AlibcLogin. On success it resets the login flags and both token stores, exits
     * through MyApp and leaves this screen; on failure it shows the SDK message. The progress and
     * confirm dialogs are closed right after the call is started, not inside the callbacks.
     */
    private void exitApp() {
        showProgressDialog("正在退出..", 0);
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int loginResult, String openId, String nickname) {
                //退出成功
                AppSettingActivity.this.s.putBoolean("IS_ALI_LOGIN", false);
                AppSettingActivity.this.s.putBoolean("IS_LOGIN", false);
                AppSettingActivity.this.s.putString("TOKEN", "");
                SPUtils.saveAccessToken("");
                toast("退出成功");
                MyApp.getInstance().AppExit(AppSettingActivity.this, true);
                MyApp.isPhone = false;
                onBackPressed();
            }

            @Override
            public void onFailure(int code, String msg) {
                //退出失败的处理
                Utils.hintDialog(AppSettingActivity.this, "退出失败, " + msg, 2);
            }
        });
        hideProgressDialog();
        mExitDialog.dismiss();
    }

    private void logout() {
        mExitDialog.show();
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 10001:
                AppUtils.goCamera(this, 1, selImageList);
                break;
            case 10002:
                AppUtils.getAvatarFormAlbum(this);
                break;
        }
        mAvatarDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker result (result code 1004, request 100). Only the first selected image is used: it
        // is previewed at once, then compressed, and image() uploads the result.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                List<ImageInfoBean> selImageList = (List<ImageInfoBean>) data.getSerializableExtra("extra_result_items");
                if (selImageList != null) {
                    glide(selImageList.get(0).getPath(), sAvatar);
                    imagePaths.clear();
                    imagePaths.add(selImageList.get(0).getPath());
                    showProgressDialog("压缩图片..", 0);
                    LuBanUtils.compress(this, imagePaths, this);
                }
            }
        }

        // Album result: the chosen image's Uri is passed on to be cropped, and the crop returns as
        // request 10005.
        if (requestCode == 10002) { //相册选取图片后，进行裁剪
            if (data != null) {
                Uri uri = data.getData(); //获取所选照片
                AppUtils.startPhotoZoom(this, uri);
            }
        }

        // Crop result. When extras are present the bitmap comes from the intent and is compressed
        // to a file; otherwise crop.jpg in the external storage root is decoded and uploaded as
        // is.
        if (requestCode == 10005 && data != null) {
            File avatarFile = null;
            if (data.getExtras() != null) { // 在data中直接获取了bitmap
                Bitmap bitmap = AppUtils.resCutImg(this, data);
                if (bitmap != null) {
                    sAvatar.setImageBitmap(bitmap);
                    avatarFile = StringUtils.compressImage(bitmap);
                }
            } else { // 否则从裁剪后的文件中获取bitmap
                File picture = new File(Environment.getExternalStorageDirectory(), "crop.jpg");
                Bitmap bitmap = BitmapFactory.decodeFile(picture.getPath());
                sAvatar.setImageBitmap(bitmap);
                avatarFile = picture;
            }
            // Upload only when a file was produced and exists on disk.
            if (avatarFile != null && avatarFile.exists()) {
                sHttpManager.uploadImages(this, SPUtils.getToken(), avatarFile, this);
            }
        }
    }

    @Override
    public void response(Object o, String interfaceAddress) {
        // Dispatches on the interface name given to each sHttpManager call.
        switch (interfaceAddress) {
            case "ali-info":
                setInfo(o);
                break;

            case "avatar":
                ResUpImageBean upImageBean = gson(o, ResUpImageBean.class);
                // The code is compared as the string "200"; any other value keeps the old avatar
                // and shows a failure hint.
                if (!upImageBean.getCode().equals("200")) {
                    Utils.hintDialog(this, "头像修改失败", 2);
                    return;
                }
                glide(upImageBean.getResult().getAvatar(), sAvatar);
                Utils.hintDialog(this, "头像修改成功", 1);
                break;

            case "logout":
                // Clears the preference values and SPUtils, then waits 1000 ms so the toast stays
                // on screen before mActivityManager.AppExit runs.
                toast("注销并销户成功!");
                s.putBoolean("IS_LOGIN", false);
                s.putString("TOKEN", "");
                s.putString("USER_ID", "");
                s.putString("USER_MOBILE", "");
                s.putInt("USER_LEVEL", 0);
                s.putString("TRAVEL_STATUS", "");
                clearUserInfo();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mActivityManager.AppExit();
                    }
                }, 1000);
                break;

        }

    }

    /**
     * Applies the user-info reply: the account label falls back to "未绑定" when empty, the avatar
     * loads only if a URL is present, and the nickname falls back to the phone number.
     */
    private void setInfo(Object o) {
        ResUserInfoBean bean = gson(o, ResUserInfoBean.class);
        ResUserInfoBean.ResultBean rs = bean.getResult();
        if (!bean.getCode().equals("200")) {
            toast("信息获取失败");
            return;
        }
        ali_account = rs.getAli_account();
        ali_name = rs.getName();
        sAliNum.setTitleContent(isEmpty(ali_account) ? "未绑定" : ali_account);
        if(!isEmpty(rs.getAvatar())){
            glide(rs.getAvatar(), sAvatar);
        }
        sNickName.setTitleContent(isEmpty(rs.getNick_name()) ?
                rs.getPhone() : rs.getNick_name());
    }

    @Override
    public void error(String msg) {
        toast(msg);
    }

    /**
     * LuBan callback with the compressed paths; only the first one is uploaded.
     */
    @Override
    public void image(List<String> list) {
        hideProgressDialog();
        sHttpManager.uploadImages(this, SPUtils.getToken(), list.get(0), this);
    }

    /**
     * Only events tagged "ali_fresh" trigger a reload of user info; other sticky events are
     * ignored.
     */
    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        if (bean.getTag().equals("ali_fresh")) {
            sHttpManager.userInfo(this, SPUtils.getToken(), "ali-info", this);
        }
    }

    /**
     * Callback for the showLogin(this) call: marks the account as authorized and stores the
     * session's topAccessToken.
     */
    @Override
    public void onSuccess(int loginResult, String openId, String nickname) {
        sAuthorize.setTitleContent("已授权");
        this.s.putBoolean("IS_ALI_LOGIN", true);
        SPUtils.saveAccessToken(AlibcLogin.getInstance().getSession().topAccessToken);
        Utils.hintDialog(this, "授权成功", 1);
    }

    @Override
    public void onFailure(int code, String msg) {
        toast(msg);
    }

    @Override
    public void onRightButtonClick(View view) {
        mLogoutDialog.show();
    }

    /**
     * Resets every SPUtils user field to empty, with level set to "0"; this runs together with the
     * reset of the s values in the "logout" reply.
     */
    public void clearUserInfo() {
        SPUtils.saveToken("");
        SPUtils.saveLevel("0");
        SPUtils.savePhone("");
        SPUtils.saveAlipay("");
        SPUtils.saveAliName("");
        SPUtils.saveNickName("");
        SPUtils.saveHeadUrl("");
        SPUtils.saveID("");
    }
}
