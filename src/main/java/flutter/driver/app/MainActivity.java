/*
 * Hosts the Flutter UI and links it to the CMBApi payment SDK. configureFlutterEngine registers
 * the plugins, creates the SDK object, hands it the launch intent and opens a method channel. A
 * "cmbpay" call is turned into a CMBRequest and sent to the SDK, and the result comes back later
 * as an intent via onNewIntent or onActivityResult, which the SDK turns into an onResp call that
 * shows a toast. getShippingNoteInfo builds a one-element waybill array from fixed values plus the
 * caller's interval.
 */
package flutter.driver.app;

import android.content.Intent;
import android.widget.Toast;

import cmbapi.CMBApi;
import cmbapi.CMBApiFactory;
import cmbapi.CMBEventHandler;
import cmbapi.CMBRequest;
import cmbapi.CMBResponse;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity implements CMBEventHandler {


  /**
   * Must match the channel name used on the Dart side, or calls never reach this handler.
   */
  private static final String CHANNEL = "plugin_demo";
  private static final String APPID = "YOUR_CMB_APP_ID";
  /**
   * Null until configureFlutterEngine runs; the intent handlers and checkCMBApp use it, so they
   * rely on that setup having happened.
   */
  CMBApi cmbApi = null;

  /**
   * Holds the fields from the most recent "cmbpay" call.
   */
  String[] params = {};


  @Override
  public void configureFlutterEngine(FlutterEngine flutterEngine) {
    super.configureFlutterEngine(flutterEngine);
    GeneratedPluginRegistrant.registerWith(flutterEngine);
    //初始化招商appid
    cmbApi = CMBApiFactory.createCMBAPI(this, APPID);
    // The launch intent is passed in too, so a result carried by the intent that started this
    // activity still reaches onResp.
    cmbApi.handleIntent(getIntent(), this);


    new MethodChannel(flutterEngine.getDartExecutor(), CHANNEL).setMethodCallHandler(
            new MethodChannel.MethodCallHandler() {
              @Override
              public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                if (methodCall.method.equals("cmbpay")) {
                  //传入招商数据，调用招行appSDK
                  String cmbParams = methodCall.argument("data");
                  // The "data" argument is "isSit,requestData", split at the first comma only, so
                  // requestData (JSON) keeps its commas. A missing argument fails on split.
                  params = cmbParams.split(",", 2);
                  // Boolean.parseBoolean yields true only for "true" in any case, so "true,{...}"
                  // picks the test URL and any other first field picks production.
                  checkCMBApp(Boolean.parseBoolean(params[0]), params[1]);
                  // The bank's answer comes later through onResp, so the call completes here.
                  result.success(null);
                } else {
                  // Any method other than "cmbpay" adds a MyFlutter plugin (the registry keeps the
                  // first) and replies, so the Dart call completes.
                  flutterEngine.getPlugins().add(new MyFlutter());
                  result.success(null);
                }
              }
            }
    );
  }

  //构建招商支付请求并发送
  private void checkCMBApp(boolean isSit, String data) {
    CMBRequest req = getCMBRequestByInput(isSit, data);
    try {
      // An IllegalArgumentException from the SDK is shown as a toast; other exceptions propagate.
      cmbApi.sendReq(req);
    } catch (IllegalArgumentException e) {
      Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
    }
  }

  //isSit为true时使用测试环境
  private CMBRequest getCMBRequestByInput(boolean isSit, String data) {
    // 初始化请求参数对象
    CMBRequest request = new CMBRequest();
    // 设置请求内容
    request.requestData = data;
    // 设置H5打开的URL
    request.CMBH5Url = isSit ? "http://netpay.netpay.bas.cmburl.cn:801/netpayment/BaseHttp.dll?H5PayJsonSDK" : "https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK";
    // 设置App协议跳转URL
    request.CMBJumpAppUrl = "cmbmobilebank://CMBLS/FunctionJump?action=gofuncid&funcid=200013&serverid=CMBEUserPay&requesttype=post&cmb_app_trans_parms_start=here";
    // 必须是pay
    request.method = "pay";
    // 是否显示导航条
    request.isShowNavigationBar = true;
    return request;
  }

  /**
   * 处理物流运单信息
   *
   * @param interval 位置上报间隔时间
   * @return 返回物流信息的集合
   */
  public ShippingNoteInfo[] getShippingNoteInfo(long interval) {
    //配置物流运单信息
    ShippingNoteInfo[] shippingNoteInfos = new ShippingNoteInfo[1];
    // Every field except the interval is fixed, and the returned array always has exactly one
    // element.
    ShippingNoteInfo shippingNoteInfo = new ShippingNoteInfo();
    //货运单号
    shippingNoteInfo.setShippingNoteNumber("100000000011");
    //运单流水号
    shippingNoteInfo.setSerialNumber("001");

    //起始地省标，地区码
    shippingNoteInfo.setStartCountrySubdivisionCode("350001");
    //终点地省标，地区码
    shippingNoteInfo.setEndCountrySubdivisionCode("350102");
    //起始纬度
    shippingNoteInfo.setStartLatitude(26.0591710);
    //起始经度
    shippingNoteInfo.setStartLongitude(119.344685);
    //终点纬度
    shippingNoteInfo.setEndLatitude(26.0855098);
    //终点经度
    shippingNoteInfo.setEndLongitude(119.285591);
    //起始地地址文本
    shippingNoteInfo.setStartLocationText("示例省示例市示例区示例路1号 ");
    //终点地地址文本
    shippingNoteInfo.setEndLocationText("示例省示例市示例区示例路2号示例小区");
    //运送该运单的车牌号
    shippingNoteInfo.setVehicleNumber("测A00000");
    //执行该运单的司机姓名
    shippingNoteInfo.setDriverName("先生");
    //客户自定义，确保与初始化传入的一致
    shippingNoteInfo.setInterval(interval);
    shippingNoteInfos[0] = shippingNoteInfo;
    return shippingNoteInfos;
  }

  /**
   * 从招商App回到当前已存在的页面时回调，把新的intent交给招商SDK处理
   *
   * @param intent intent
   */
  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Stores the new intent so later getIntent calls return it rather than the launch intent.
    setIntent(intent);
    cmbApi.handleIntent(intent, this);
  }

  /**
   * 从招商App返回结果时回调，把返回的intent交给招商SDK处理
   *
   * @param requestCode 启动时传入的请求码
   * @param resultCode  返回码
   * @param data        传回的intent
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Every activity result, whatever its request code, is handed to the SDK.
    cmbApi.handleIntent(data, this);
  }

  /**
   * 请求响应结果调用此回调
   * -3: 支付状态未知；-2：参数不正确；-1：支付失败；0：支付成功；1：签约成功；2：签约失败；3：签约状态未知；8：用户取消；9：网络异常
   *
   * @param resp 响应结果
   */
  @Override
  public void onResp(CMBResponse resp) {
    // Codes not listed here, such as 4 to 7, show no toast.
    switch (resp.respCode) {
      case -3:
        Toast.makeText(this, "支付状态未知", Toast.LENGTH_SHORT).show();
        break;
      case -2:
        Toast.makeText(this, "参数不正确", Toast.LENGTH_SHORT).show();
        break;
      case -1:
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        break;
      case 0:
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        break;
      case 1:
        Toast.makeText(this, "签约成功", Toast.LENGTH_SHORT).show();
        break;
      case 2:
        Toast.makeText(this, "签约失败", Toast.LENGTH_SHORT).show();
        break;
      case 3:
        Toast.makeText(this, "签约状态未知", Toast.LENGTH_SHORT).show();
        break;
      case 8:
        Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
        break;
      case 9:
        Toast.makeText(this, "网络异常", Toast.LENGTH_SHORT).show();
        break;
    }
  }
}
