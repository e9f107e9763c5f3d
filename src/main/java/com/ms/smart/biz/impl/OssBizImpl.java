/*
 * Maps numeric image types to the name a picture is uploaded under and to the context field that
 * keeps its URL, and offers one shared uploader. ossUpload gets a signed URL for the type, uploads
 * the bytes through UploadImageModel and reports to OssUploanListener. saveUrl writes a URL into
 * AuthContext, DataContext or CompanyContext according to the type. getName builds the picture
 * name from string resources, and for some types also from the stored customer id or phone. The
 * type constants are the keys of both switches; a type missing from a switch gets no stored URL or
 * an empty name.
 */
package com.ms.smart.biz.impl;

import android.view.View;
import android.widget.ImageView;

import com.ms.smart.R;
import com.ms.smart.bean.UploadImageBean;
import com.ms.smart.biz.inter.IOssBiz;
import com.ms.smart.contract.UploadImageContract;
import com.ms.smart.context.AuthContext;
import com.ms.smart.context.CompanyContext;
import com.ms.smart.context.DataContext;
import com.ms.smart.model.BaseModel;
import com.ms.smart.model.UploadImageModel;
import com.ms.smart.util.SharedPrefsUtil;
import com.ms.smart.util.UIUtils;

import java.util.Map;

public class OssBizImpl implements IOssBiz {
	
	//借款
	public static final int LOAN_CREDIT_CARD = 0;//信用卡
	public static final int LOAN_DRIVE = 20;//行驶证
	public static final int LOAN_HOUSE = 21;//房产证
	public static final int LOAN_EXTRA = 22;//其他材料
	
	//商户认证
	public static final int AUTH_ID_FRONT = 10;//身份证正面
	public static final int AUTH_ID_BACK = 11;//身份证反面
	public static final int AUTH_BANK_CARD = 12;//结算卡
	public static final int AUTH_HAND_CARD = 13;//手持身份证
	
	//公司认证
	public static final int COMPANY_LICENSE = 30;//营业执照
	public static final int COMPANY_FR_FRONT = 31;
	public static final int COMPANY_FR_BACK = 32;
	public static final int COMPANY_DOOR_HEAD = 33;//门头照
	public static final int COMPANY_SHOP_FACE = 34;//商户正面照
	
	//商户认证
	public static final int AUTH_HAND_FLOW_CARD = 35;//手持银行流水和身份证
	public static final int AUTH_HAND_FLOW_BANK_CARD= 36;//手持银行流水和银行卡
	public static final int AUTH_WEIXIN_SCAN= 37;//微信商户二维码
	public static final int AUTH_IMAGE_BEST= 38;//采样图片，最佳
	public static final int AUTH_IMAGE_ACTION1= 39;//采样图片，动作1
	public static final int AUTH_IMAGE_ACTION2= 40;//采样图片，动作2
	public static final int AUTH_IMAGE_ACTION3= 41;//采样图片，动作3
	public static final int AUTH_IMAGE_ENV= 42;//采样图片，环境
	public static final int AUTH_BANK_CARD_BACK= 43;//结算卡背面
	public static final int AUTH_BANK_CARD_FRONT= 44;//结算卡正面
	
	/**
	 * VERIFY_BANK_CARD_FRONT is separate from AUTH_BANK_CARD_FRONT, has its own AuthContext field,
	 * and its name also carries the bank card value.
	 */
	public static final int VERIFY_BANK_CARD_FRONT= 45;//结算卡正面
	public static final int COMPANY_CASHIER_DESK= 46;//结算收银台照片
	public static final int DOOR_HEAD_PIC= 47;//门头照
	public static final int SHOP_FRONT_PIC= 48;//门店主面
	
	/**
	 * The XIAOWEI codes are kept through AuthContext's Xw setters; HANDHELDIDCARD goes to
	 * setXwIdFront and BANKCARDBACK to setXwIdBack.
	 */
	public static final int XIAOWEI_HANDHELDIDCARD= 49;//手持身份证
	public static final int XIAOWEI_BANKCARDBACK= 50;//银行卡背面
	public static final int XIAOWEI_CHECKOUTCOUNTER= 51;//收银台照片
	public static final int XIAOWEI_ENVIRONMENTPIC= 52;//门店环境照
	public static final int XIAOWEI_DOORHEADPIC= 53;//门店门头照

	/**
	 * HRT_SHOP_IMAGE, CX_HEAD_IMAGE, TemporaryCache and the two HRT_ERWEIMA codes have names in
	 * getName but no case in saveUrl, so saveUrl stores nothing for them.
	 */
	public static final int HRT_SHOP_IMAGE= 54;//门店图片
	public static final int CX_HEAD_IMAGE= 55;
	
	public static final int TemporaryCache =56;//临时缓存
	
	public static final int HRT_ERWEIMASHENFENZHENG_IMAGE= 57;//二维码身份证认证
	public static final int HRT_ERWEIMAXINYONGKA_IMAGE= 58;//二维码信用卡认证
	
	/**
	 * The _UPDATE codes (59 to 61) are kept in their own AuthContext fields, apart from those of
	 * AUTH_ID_FRONT, AUTH_ID_BACK and AUTH_BANK_CARD.
	 */
	public static final int AUTH_ID_FRONT_UPDATE = 59;//身份证正面
	public static final int AUTH_ID_BACK_UPDATE = 60;//身份证反面
	public static final int AUTH_BANK_UPDATE = 61;//结算卡
	
	/**
	 * Created eagerly; the private constructor leaves getInstance as the only way to reach it, and
	 * the class has no instance state.
	 */
	private static final OssBizImpl ossBiz = new OssBizImpl();
	
	public static IOssBiz getInstance() {
		return ossBiz;
	}
	
	private OssBizImpl() {
	}
	
	/**
	 * Uploads as UploadImageModel does: a signed URL from getSignature, a PUT of the bytes there,
	 * then saveUrl. The picture is named from the type, followed by key when one is given (the
	 * callers build its URL so). The listener is called on the main thread; any failed step ends
	 * in onUpLoadFail.
	 */
	@Override
	public void ossUpload(byte[] fileData, int type, String key, View v, OssUploanListener listener) {
		// A new model is built with a null argument for each upload; its getSignature and
		// uploadFile calls are chained below.
		UploadImageModel model = new UploadImageModel(null);
		// uploadFile takes an ImageView, so when v is some other kind of view a fresh ImageView on
		// the app context is passed instead; the listener still receives the original v.
		ImageView image = v instanceof ImageView ? (ImageView) v : new ImageView(UIUtils.getContext());
		model.getSignature(type, key, new BaseModel.DataSuccess<Map<String, String>>() {
			@Override
			public void onSuccess(Map<String, String> map, String resultMsg) {
				// The signature reply must carry signUrl and url; if either key is missing,
				// uploadFile receives null for it.
				model.uploadFile(map.get("signUrl"), map.get("url"), fileData, image, type, new UploadImageContract.UploadListener() {
					@Override
					public void onUploadSuccess(UploadImageBean data) {
						// Progress is reported only once, at 100, just before success; this path
						// gives no values in between.
						listener.onProgress(100, v);
						listener.onUploadSuccess();
					}

					@Override
					public void onUploadFail(String message) {
						// The failure message is dropped; the listener learns only which view
						// failed.
						listener.onUpLoadFail(v);
					}
				});
			}

			@Override
			public void onFail(String resultMsg) {
				// A failed signature request ends here too, and no upload is started.
				listener.onUpLoadFail(v);
			}
		});
	}

	/**
	 * Passes a null key to the four-argument overload; both forms upload the same way.
	 */
	@Override
	public void ossUpload(byte[] fileData, int type, View v, OssUploanListener listener) {
		ossUpload(fileData, type, null, v, listener);
	}
	
	/**
	 * Writes url into the context field for the given type. Any type without a case, including an
	 * unknown int, falls to default and nothing is stored.
	 */
	public static void saveUrl(String url, int type) {
		switch(type) {
		case AUTH_ID_FRONT:
			AuthContext.getInstance().setUrlIdFront(url);
			break;
		case AUTH_ID_BACK:
			AuthContext.getInstance().setUrlIdBack(url);
			break;
		case AUTH_BANK_CARD:
			AuthContext.getInstance().setUrlBankCard(url);
			break;
		case AUTH_HAND_CARD:
			AuthContext.getInstance().setUrlHandCard(url);
			break;
		case AUTH_IMAGE_BEST:
			AuthContext.getInstance().setUrlImageBest(url);
			break;
		case AUTH_IMAGE_ACTION1:
			AuthContext.getInstance().setUrlImageAction1(url);
			break;
		case AUTH_IMAGE_ACTION2:
			AuthContext.getInstance().setUrlImageAction2(url);
			break;
		case AUTH_IMAGE_ACTION3:
			AuthContext.getInstance().setUrlImageAction3(url);
			break;
		case AUTH_IMAGE_ENV:
			AuthContext.getInstance().setUrlImageEnv(url);
			break;
		// Loan types are kept in DataContext, not AuthContext.
		case LOAN_CREDIT_CARD:
			DataContext.getInstance().setCreditUrl(url);
			break;
		case LOAN_DRIVE:
			DataContext.getInstance().setUrlLoanDrive(url);
			break;
		case LOAN_HOUSE:
			DataContext.getInstance().setUrlLoanHouse(url);
			break;
		case LOAN_EXTRA:
			DataContext.getInstance().setUrlLoanExtra(url);
			break;
		case COMPANY_LICENSE:
			AuthContext.getInstance().setUrlBusiness(url);
			break;
		// Only the two COMPANY_FR codes are kept in CompanyContext; the other COMPANY_ codes go to
		// AuthContext.
		case COMPANY_FR_FRONT:
			CompanyContext.getInstance().setUrl_fr_front(url);
			break;
		case COMPANY_FR_BACK:
			CompanyContext.getInstance().setUrl_fr_back(url);
			break;
		case COMPANY_DOOR_HEAD:
			AuthContext.getInstance().setUrlDoor(url);
			break;
		case COMPANY_SHOP_FACE:
			AuthContext.getInstance().setUrlStore(url);
			break;
		case AUTH_HAND_FLOW_CARD:
			AuthContext.getInstance().setUrlFlowCard(url);
			break;
		case AUTH_HAND_FLOW_BANK_CARD:
			AuthContext.getInstance().setUrlFlowBankCard(url);
			break;
		case AUTH_WEIXIN_SCAN:
			AuthContext.getInstance().setUrlWeixinScan(url);
			break;
		case AUTH_BANK_CARD_BACK:
			AuthContext.getInstance().setUrlBankCardBack(url);
			break;
		case AUTH_BANK_CARD_FRONT:
			AuthContext.getInstance().setUrlBankCardFront(url);
			break;
		case VERIFY_BANK_CARD_FRONT:
			AuthContext.getInstance().setUrlVerifyBankCardFront(url);
			break;
		case COMPANY_CASHIER_DESK:
			AuthContext.getInstance().setUrlCashierDesk(url);
			break;
		case DOOR_HEAD_PIC:
			AuthContext.getInstance().setUrlDoorHeadPic(url);
			break;
		case SHOP_FRONT_PIC:
			AuthContext.getInstance().setUrlShopFrontPic(url);
			break;
		case XIAOWEI_HANDHELDIDCARD:
			AuthContext.getInstance().setXwIdFront(url);
			break;
		case XIAOWEI_BANKCARDBACK:
			AuthContext.getInstance().setXwIdBack(url);
			break;
		case XIAOWEI_CHECKOUTCOUNTER:
			AuthContext.getInstance().setXwCounter(url);
			break;
		case XIAOWEI_ENVIRONMENTPIC:
			AuthContext.getInstance().setXwEnvironment(url);
			break;
		case XIAOWEI_DOORHEADPIC:
			AuthContext.getInstance().setXwDoorHead(url);
			break;
		case AUTH_ID_BACK_UPDATE:
			AuthContext.getInstance().setUrlIdBackUpdate(url);
			break;
		case AUTH_ID_FRONT_UPDATE:
			AuthContext.getInstance().setUrlIdFrontUpdate(url);
			break;
		case AUTH_BANK_UPDATE:
			AuthContext.getInstance().setUrlBankCardUpdate(url);
			break;
		default:
				break;
		}
	}
	
	/**
	 * Returns the name a picture of the given type is uploaded under. Most names are fixed string
	 * resources, but a few read the stored user values at call time, so the same type can give
	 * different names.
	 */
	public static String getName(int type) {
		switch(type) {
		case AUTH_ID_FRONT:
			return UIUtils.getString(R.string.name_auth_id_front);
		case AUTH_ID_BACK:
			return UIUtils.getString(R.string.name_auth_id_back);
		case AUTH_BANK_CARD:
			return UIUtils.getString(R.string.name_auth_bank_card);
		case AUTH_BANK_CARD_BACK:
			return UIUtils.getString(R.string.name_auth_bank_card_back);
		case AUTH_BANK_CARD_FRONT:
			return UIUtils.getString(R.string.name_auth_bank_card_front);
		case VERIFY_BANK_CARD_FRONT:
			// AuthContext's bank card value is appended right after the resource text with no
			// separator; for example, resource text T and card value C give TC.
			return UIUtils.getString(R.string.name_verify_bank_card_front)
					+ AuthContext.getInstance().getBankCard();
		case AUTH_HAND_CARD:
			return UIUtils.getString(R.string.name_auth_hand_card);
			
		case AUTH_IMAGE_ACTION1:
			return UIUtils.getString(R.string.name_image_action1);
		case AUTH_IMAGE_ACTION2:
			return UIUtils.getString(R.string.name_image_action2);
		case AUTH_IMAGE_ACTION3:
			return UIUtils.getString(R.string.name_image_action3);
		case AUTH_IMAGE_ENV:
			return UIUtils.getString(R.string.name_image_env);
		case AUTH_IMAGE_BEST:
			return UIUtils.getString(R.string.name_image_best);
		case AUTH_HAND_FLOW_CARD:
			return UIUtils.getString(R.string.name_auth_flow_card);
		case AUTH_HAND_FLOW_BANK_CARD:
			return UIUtils.getString(R.string.name_auth_flow_bank_card);
		case AUTH_WEIXIN_SCAN:
			// Not a resource: the name is the literal prefix WEIXIN_QRCODE_ followed by the stored
			// phone, so the name differs for each stored phone.
			return "WEIXIN_QRCODE_" + SharedPrefsUtil.Companion.getInstance().getPhone();
		case LOAN_DRIVE:
			return UIUtils.getString(R.string.name_loan_drive);
		case LOAN_HOUSE:
			return UIUtils.getString(R.string.name_loan_house);
		case LOAN_EXTRA:
			return UIUtils.getString(R.string.name_loan_extra);
		case LOAN_CREDIT_CARD:
			return UIUtils.getString(R.string.name_loan_credit_pic);
		case COMPANY_LICENSE:
			// This case and the three below it, shop face, door head and cashier desk, are
			// prefixed with the stored customer id and a slash; for example, customer id 123 gives
			// 123/ followed by the resource text.
			return SharedPrefsUtil.Companion.getInstance().getCustomerId() + "/"
					+ UIUtils.getString(R.string.name_comp_license);
		case COMPANY_FR_BACK:
			return UIUtils.getString(R.string.name_comp_fr_back);
		case COMPANY_FR_FRONT:
			return UIUtils.getString(R.string.name_comp_fr_front);
		case COMPANY_SHOP_FACE:
			return SharedPrefsUtil.Companion.getInstance().getCustomerId() + "/"
					+UIUtils.getString(R.string.name_comp_shop_face);
		case COMPANY_DOOR_HEAD:
			return SharedPrefsUtil.Companion.getInstance().getCustomerId() + "/"
					+UIUtils.getString(R.string.name_comp_door_head);
		case COMPANY_CASHIER_DESK:
			return SharedPrefsUtil.Companion.getInstance().getCustomerId() + "/"
					+UIUtils.getString(R.string.name_cashier_desk);
		case DOOR_HEAD_PIC:
			return UIUtils.getString(R.string.name_door_head_pic);
		case SHOP_FRONT_PIC:
			return UIUtils.getString(R.string.name_shop_front_pic);
		case XIAOWEI_HANDHELDIDCARD:
			return UIUtils.getString(R.string.name_xiaowei_handheldidcard);
		case XIAOWEI_BANKCARDBACK:
			return UIUtils.getString(R.string.name_xiaowei_bankcardback);
		case XIAOWEI_CHECKOUTCOUNTER:
			return UIUtils.getString(R.string.name_xiaowei_checkoutcounter);
		case XIAOWEI_ENVIRONMENTPIC:
			return UIUtils.getString(R.string.name_xiaowei_environmentpic);
		case XIAOWEI_DOORHEADPIC:
			return UIUtils.getString(R.string.name_xiaowei_doorheadpic);
		case HRT_SHOP_IMAGE:
			return UIUtils.getString(R.string.name_hrt_image);
		case CX_HEAD_IMAGE:
			return UIUtils.getString(R.string.name_cx_head);
		case TemporaryCache:
			return UIUtils.getString(R.string.TemporaryCache);
		case HRT_ERWEIMASHENFENZHENG_IMAGE:
			return UIUtils.getString(R.string.QRCode_HandheldIdCardFront);
		case HRT_ERWEIMAXINYONGKA_IMAGE:
			return UIUtils.getString(R.string.QRCode_CreditCardFront);
		case AUTH_ID_BACK_UPDATE:
			return UIUtils.getString(R.string.name_auth_id_back_update);
		case AUTH_ID_FRONT_UPDATE:
			return UIUtils.getString(R.string.name_auth_id_front_update);
		case AUTH_BANK_UPDATE:
			return UIUtils.getString(R.string.name_auth_bank_card_update);

		default:
			break;
		}
		// Reached only through default, so any type not listed, such as a newly added code, gets
		// an empty name.
		return "";
	}
}
