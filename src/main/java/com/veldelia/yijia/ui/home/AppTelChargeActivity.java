/*
 * Lets a logged-in user top up a mobile number. The user picks a package from a server-loaded grid
 * and enters the number, either by typing it or by choosing it from contacts. On start two
 * requests run, one for the packages and one for a hint text. Paying is a chain of server calls
 * that all report back through response() by flag: "tel_charge" creates the order, then
 * "charge_ali" or "charge_wx" returns the parameters that are handed to the payment SDK on a
 * worker thread. State flows between steps through payType (set by the popup buttons), position
 * (set by grid taps) and telTypeBean/telTypeList (set when the package list arrives).
 */
package com.veldelia.yijia.ui.home;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.AppListener;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.Utils;
import com.bridador.base.widget.SystemDialog;
import com.bridador.base.widget.XEditText;
import com.veldelia.yijia.R;
import com.veldelia.yijia.adapter.TelTypeAdapter;
import com.veldelia.yijia.alipay.PayResult;
import com.veldelia.yijia.bean.ResAliPayBean;
import com.veldelia.yijia.bean.ResHintMsgBean;
import com.veldelia.yijia.bean.ResTelChargeBean;
import com.veldelia.yijia.bean.ResTelTypeBean;
import com.veldelia.yijia.bean.ResWxPayBean;
import com.veldelia.yijia.receiver.MReceiver;
import com.veldelia.yijia.ui.mine.AppVipActivity;
import com.veldelia.yijia.ui.system.AppLoginActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

@Bind(layoutId = R.layout.app_tel_charge_fragment)
public class AppTelChargeActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack, AppListener.OnAppItemClickListener, AppListener.OnRightButtonClickListener, DialogInterface.OnClickListener {

  @BindView(R.id.sTel)
  XEditText sTel;
  @BindView(R.id.sContacts)
  FrameLayout sContacts;
  @BindView(R.id.sTelType)
  GridView sTelType;
  @BindView(R.id.sTelCharge)
  TextView sTelCharge;
  @BindView(R.id.mHint)
  TextView mHint;

  private View pop;
  private PopupWindow popupWindow;
  private ResTelTypeBean telTypeBean;
  private TelTypeAdapter typeAdapter;
  private List<ResTelTypeBean.ResultBean> telTypeList;
  /**
   * Index into telTypeList of the chosen package. It starts at 0 to match the first item, which is
   * marked selected when the list loads.
   */
  private int position = 0;
  /**
   * Either "ali" or "wx". A popup button sets it right before charge(), and it is read later when
   * the "tel_charge" reply decides which payment request to send.
   */
  private String payType;
  /**
   * The message code that marks an Alipay result posted to mHandler.
   */
  private static final int SDK_PAY_FLAG = 1;
  private MReceiver mReceiver;


  /**
   * Created on the thread that builds the activity, so handleMessage runs there. That is why the
   * Alipay worker thread can post its result here and dialogs or toasts can then be shown safely.
   */
  @SuppressLint("HandlerLeak")
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case SDK_PAY_FLAG: {
          @SuppressWarnings("unchecked")
          PayResult payResult = new PayResult((Map<String, String>) msg.obj);
          String resultInfo = payResult.getResultStatus();
          // 判断resultStatus 为9000则代表支付成功
          switch (resultInfo) {
            case "9000"://支付成功
              new SystemDialog.Builder(AppTelChargeActivity.this).setMessage("恭喜您, 充值成功!").setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                }
              }).create().show();
              break;
            case "6001"://取消
              toast("取消支付!");
              break;
            default:
              // Any other status is shown as the PayResult's string form.
              toast(payResult + "");
              break;
          }
          break;
        }
      }
    }
  };

  @Override
  protected void initView() {
    setTitleText("话费充值");
    setRightText("充值记录");
    // The pay-type popup is inflated once and reused. pop must exist before initListener looks up
    // its Alipay, WeChat and cancel buttons.
    pop = LayoutInflater.from(this).inflate(R.layout.app_bottom_pay_type_layout, null);
    popupWindow = new PopupWindow(pop, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

    // The groups 3, 4, 4 add up to an 11-digit mobile number. The number is read back through
    // getTextEx for validation and for the order.
    sTel.setPattern(new int[]{3, 4, 4});
    mReceiver = new MReceiver();
    IntentFilter mFilter = new IntentFilter();
    mFilter.addAction("com.veldelia.android.WX_PAY_RECEIVER");
    // This receiver stays registered for the activity's lifetime; onDestroy unregisters it.
    registerReceiver(mReceiver, mFilter);
  }

  @Override
  protected void initListener() {
    sTelCharge.setOnClickListener(this);
    sContacts.setOnClickListener(this);
    setOnRightButtonClickListener(this);
    pop.findViewById(R.id.sAliPay).setOnClickListener(this);
    pop.findViewById(R.id.sWXPay).setOnClickListener(this);
    pop.findViewById(R.id.sCancel).setOnClickListener(this);
  }

  @Override
  protected void initData() {
    // Both replies come back through response(). The package list fills the grid and the hint text
    // fills mHint.
    sHttpManager.telType(this, TOKEN, this);
    sHttpManager.telHint(this, this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unregisterReceiver(mReceiver);
  }

  @Override
  public void onClick(View v) {
    // Every click, including the popup buttons and the contacts button, requires login first.
    // Without it the user is sent to the login screen and nothing else runs.
    if (!isLogin()) {
      goToFromBottom(AppLoginActivity.class);
      return;
    }
    switch (v.getId()) {
      case R.id.sAliPay:
        payType = "ali";
        popupWindow.dismiss();
        charge();
        break;
      case R.id.sCancel:
        popupWindow.dismiss();
        break;
      case R.id.sTelCharge:
        // A stored USER_LEVEL of 1 blocks charging. It shows a non-cancelable dialog whose buttons
        // are handled by onClick(DialogInterface, int).
        if (s.getInt("USER_LEVEL") == 1) {
          SystemDialog dialog = new SystemDialog.Builder(this)
              .setHint("您暂不可使用此权益")
              .setMessage("本特权权限仅限VIP特权会员预定，开通VIP特权会员即可享受此特权优惠权益")
              .setNegativeButton("残忍拒绝", this)
              .setPositiveButton("立即开通", this)
              .create();
          dialog.setCancelable(false);
          dialog.show();
          return;
        }
        // Checks run in order: empty text, then the mobile-number format, and only then the
        // pay-type popup opens anchored to the button.
        if (isEmpty(getText(sTel))) {
          toast("充值手机号码不能为空!");
        } else {
          if (!AppUtils.isMobile(sTel.getTextEx())) {
            toast("手机号码不正确!");
          } else {
            AppUtils.showPopWindow(this, v, popupWindow);
          }
        }
        break;
      case R.id.sContacts:
        // Request code 1000. When permission is granted, permissionSuccess opens the contact
        // picker.
        requestPermission(AppConstant.CONTACTS_REQUEST_PERMISSIONS, 1000);
        break;
      case R.id.sWXPay:
        payType = "wx";
        popupWindow.dismiss();
        charge();
        break;
    }
  }

  @Override
  public void response(Object data, String flag) {
    switch (flag) {
      case "tel_type":
        telTypeBean = gson(data, ResTelTypeBean.class);
        if (!telTypeBean.getCode().equals("200")) {
          Utils.hintDialog(this, telTypeBean.getMsg(), 2);
        } else {
          telTypeList = telTypeBean.getResult();
          // Every package is cleared and then the first is selected, so exactly one is marked and
          // it agrees with the initial position of 0.
          for (int i = 0; i < telTypeList.size(); i++) {
            telTypeList.get(i).setSelect(false);
          }
          telTypeList.get(0).setSelect(true);
          typeAdapter = new TelTypeAdapter(this, telTypeList, R.layout.app_tel_type_item_layout);
          sTelType.setAdapter(typeAdapter);
          typeAdapter.setOnAppItemClickListener(this);
        }
        break;
      case "tel_charge":
        // This is the second step after a pay type was chosen. The created order's result is
        // passed on, together with the fixed "2" argument, to the payment-parameter request for
        // the current payType.
        ResTelChargeBean telChargeBean = gson(data, ResTelChargeBean.class);
        if (!telChargeBean.getCode().equals("200")) {
          toast(telChargeBean.getMsg());
        } else {
          switch (payType) {
            case "ali":
              sHttpManager.chargeWithAli(this, TOKEN, "2", telChargeBean.getResult(), this);
              break;
            case "wx":
              sHttpManager.chargeWithWx(this, TOKEN, "2", telChargeBean.getResult(), this);
              break;
          }
        }
        break;
      case "charge_ali":
        aliPay(data);
        break;
      case "charge_wx":
        wxPay(data);
        break;
      case "hint":
        ResHintMsgBean bean = gson(data, ResHintMsgBean.class);
        if (!bean.getCode().equals("200")) {
          toast(bean.getCode());
        } else {
          // mHint is made visible only when the reply has a result with non-empty phone text;
          // otherwise it keeps the visibility set by the layout.
          if (bean.getResult() != null) {
            ResHintMsgBean.ResultBean resultBean = bean.getResult();
            if (!isEmpty(resultBean.getPhonetext())) {
              mHint.setVisibility(View.VISIBLE);
              mHint.setText(resultBean.getPhonetext());
            }
          }
        }
        break;
    }
  }

  /**
   * Builds a PayReq from the server's fields and sends it through an IWXAPI created with the
   * returned app id. The send happens on a new thread. The timestamp is converted because PayReq
   * carries it as a String, and extData tags the request as "charge".
   */
  private void wxPay(Object data) {
    final ResWxPayBean bean = gson(data, ResWxPayBean.class);
    if (!bean.getCode().equals("200")) {
      Utils.hintDialog(this, "支付失败", 2);
    } else {
      final ResWxPayBean.ResultBean wxPay = bean.getResult();
      final IWXAPI api = WXAPIFactory.createWXAPI(this, wxPay.getAppid());
      Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
          PayReq request = new PayReq();
          request.appId = wxPay.getAppid();
          request.partnerId = wxPay.getPartnerid();
          request.prepayId = wxPay.getPrepayid();
          request.packageValue = wxPay.getPackageX();
          request.nonceStr = wxPay.getNoncestr();
          request.timeStamp = String.valueOf(wxPay.getTimestamp());
          request.sign = wxPay.getSign();
          request.extData = "charge";
          api.sendReq(request);
        }
      };
      Thread payThread = new Thread(payRunnable);
      payThread.start();
    }
  }

  @Override
  public void error(String ex) {
    toast(ex);
  }

  /**
   * payV2 blocks until the Alipay flow ends, so it runs on a worker thread. Its result map is
   * posted to mHandler under SDK_PAY_FLAG, and the status is handled there on the activity's
   * thread.
   */
  private void aliPay(Object data) {
    final ResAliPayBean aliPayBean = gson(data, ResAliPayBean.class);
    if (aliPayBean.getCode() != 200) {
      toast("调起支付宝异常");
    } else {
      Runnable payRunnable = new Runnable() {
        @Override
        public void run() {
          PayTask alipay = new PayTask(AppTelChargeActivity.this);
          Map<String, String> result = alipay.payV2(aliPayBean.getData(), true);
          Message msg = new Message();
          msg.what = SDK_PAY_FLAG;
          msg.obj = result;
          mHandler.sendMessage(msg);
        }
      };
      Thread payThread = new Thread(payRunnable);
      payThread.start();
    }

  }

  @Override
  public void onAppItemClick(int index) {
    hideSoftKeyboard();
    position = index;
    for (int i = 0; i < telTypeList.size(); i++) {
      telTypeList.get(i).setSelect(false);
    }
    telTypeList.get(index).setSelect(true);
    typeAdapter.notifyDataSetChanged();
  }

  private void charge() {
    // Sends the selected package id, the number without its spacing, and the show value from the
    // package list, once that list has loaded.
    if (telTypeList == null || telTypeList.isEmpty()) {
      toast("请先选择充值套餐");
      return;
    }
    sHttpManager.telCharge(this, TOKEN, String.valueOf(telTypeList.get(position).getId()), sTel.getTextEx(), telTypeBean.getShow(), this);
  }

  @Override
  public void onRightButtonClick(View v) {
    // A sticky event tagged "tel" with no payload is posted before the charge record screen opens.
    postSticky(null, "tel");
    goTo(AppChargeRecordActivity.class);
  }

  @Override
  protected void permissionSuccess(int requestCode) {
    // ACTION_PICK with the phone content type asks the user to choose one phone number. Request
    // code 9999 is matched in onActivityResult.
    Intent mIntent = new Intent();
    mIntent.setAction(Intent.ACTION_PICK);
    mIntent.addCategory(Intent.CATEGORY_DEFAULT);
    mIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
    startActivityForResult(mIntent, 9999);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Handles only the picker's request code and only when it returned data.
    if (requestCode == 9999 && data != null) {
      Cursor cursor = null;
      String number = null;
      Uri uri = data.getData();
      ContentResolver resolver = getContentResolver();
      if (uri != null) {
        cursor = resolver.query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
            ContactsContract.CommonDataKinds.Phone.DATA1}, null, null, null);
      }
      if (cursor != null) {
        // If the query returns several rows, the last row's number is kept.
        while (cursor.moveToNext()) {
          number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
        }
        cursor.close();
      }
      if (number != null) {
        // Dashes become spaces and then all spaces are removed; for example "138-0000 1111"
        // becomes "13800001111".
        number = number.replaceAll("-", " ").replaceAll(" ", "");
      }
      // Only a number that passes the mobile check fills the field; otherwise a dialog asks the
      // user to pick again.
      if (AppUtils.isMobile(number)) {
        sTel.setText(number);
      } else {
        new SystemDialog.Builder(AppTelChargeActivity.this)
            .setMessage("该号码不是手机号, 请重新选择")
            .setNegativeButton("确定", new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            })
            .create().show();
      }
    }
  }


  @Override
  public void onClick(DialogInterface dialog, int which) {
    switch (which) {
      // The positive button posts a sticky "un-close" event and opens the VIP screen; the negative
      // button only closes the dialog.
      case DialogInterface.BUTTON_POSITIVE:
        dialog.dismiss();
        postSticky(null, "un-close");
        goTo(AppVipActivity.class);
        break;
      case DialogInterface.BUTTON_NEGATIVE:
        dialog.dismiss();
        break;
    }
  }
}
