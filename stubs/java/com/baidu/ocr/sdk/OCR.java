// Stand-in for Baidu OCR's OCR: no cloud service; the image goes through Debian's tesseract (chi_sim+eng) and the card fields are read from its text. Listeners are called before the call returns.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.sdk.model.Word;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.regex.Matcher;

/**
 * Fields rest on tesseract's plain reading of the photo rather than Baidu's card models, so they
 * can come back empty or misread; results keep the shapes of Baidu's models and JSON.
 */
public class OCR {
    private static OCR instance;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    /** Answers with a local token when both keys are given; nothing is checked remotely. */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        // Any non-empty pair is accepted, so keys that Baidu's service would reject still give a
        // token here.
        if (TextUtils.isEmpty(ak) || TextUtils.isEmpty(sk)) listener.onError(new OCRError("ak/sk is empty"));
        else listener.onResult(new AccessToken(UUID.randomUUID().toString()));
    }

    public void recognizeIDCard(IDCardParams params, OnResultListener<IDCardResult> listener) {
        CardText text = read(params, listener);
        if (text == null) return;
        IDCardResult result = new IDCardResult();
        boolean found;
        if (IDCardParams.ID_CARD_SIDE_BACK.equals(params.getIdCardSide())) {
            Matcher validity = text.find(CardText.ID_VALIDITY, text.flat);
            String authority = text.after("签发机关", "有效期限");
            result.setIssueAuthority(new Word(authority == null ? "" : authority));
            result.setSignDate(new Word(validity == null ? "" : CardText.ymd(validity.group(1), validity.group(2), validity.group(3))));
            result.setExpiryDate(new Word(validity == null ? "" : validity.group(7) != null ? validity.group(7)
                    : CardText.ymd(validity.group(4), validity.group(5), validity.group(6))));
            found = validity != null || !TextUtils.isEmpty(authority);
        } else {
            Matcher number = text.find(CardText.ID_NUMBER, text.flat);
            String id = number == null ? "" : number.group().toUpperCase();
            String born = text.after("出生", "住址");
            Matcher date = born == null ? null : text.find(CardText.CN_DATE, born);
            String birthday = date != null ? CardText.ymd(date.group(1), date.group(2), date.group(3))
                    : id.isEmpty() ? "" : id.substring(6, 14);
            String name = text.after("姓名", "性别");
            result.setIdNumber(new Word(id));
            result.setName(new Word(name == null ? "" : name));
            result.setGender(new Word(orEmpty(text.after("性别", "民族"))));
            result.setEthnic(new Word(orEmpty(text.after("民族", "出生"))));
            result.setBirthday(new Word(birthday));
            result.setAddress(new Word(orEmpty(text.afterLines("住址", "公民身份"))));
            found = !id.isEmpty() || !TextUtils.isEmpty(name);
        }
        if (found) listener.onResult(result);
        else listener.onError(new OCRError("未识别到身份证信息"));
    }

    public void recognizeBankCard(BankCardParams params, OnResultListener<BankCardResult> listener) {
        CardText text = read(params, listener);
        if (text == null) return;
        Matcher number = text.find(CardText.CARD_NUMBER, text.raw);
        String bankName = "";
        for (String line : text.lines) {
            int at = line.indexOf("银行");
            if (at >= 0) { bankName = line.substring(0, at + 2); break; }
        }
        if (number == null && bankName.isEmpty()) {
            listener.onError(new OCRError("未识别到银行卡信息"));
            return;
        }
        Matcher valid = text.find(CardText.VALID_THRU, text.flat);
        BankCardResult result = new BankCardResult();
        result.setBankCardNumber(number == null ? "" : number.group().replace(" ", ""));
        result.setBankName(bankName);
        try {
            // bank_card_type is always 0 here, the value Baidu's service gives when it cannot tell
            // the card type, where it would otherwise report a debit or credit card.
            JSONObject card = new JSONObject().put("bank_card_number", result.getBankCardNumber())
                    .put("valid_date", valid == null ? "" : valid.group()).put("bank_card_type", 0)
                    .put("bank_name", bankName);
            result.setJsonRes(new JSONObject().put("result", card).toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onResult(result);
    }

    /** Fills the words_result entries that a business licence gives; "无" where a field was not read. */
    public void recognizeBusinessLicense(OcrRequestParams params, OnResultListener<OcrResponseResult> listener) {
        CardText text = read(params, listener);
        if (text == null) return;
        String codeLine = CardText.firstOf(text.after("统一社会信用代码"), text.after("社会信用代码"), text.flat);
        Matcher code = text.find(CardText.CREDIT_CODE, codeLine);
        String name = text.after("名称");
        if (code == null && TextUtils.isEmpty(name)) {
            listener.onError(new OCRError("未识别到营业执照信息"));
            return;
        }
        String term = CardText.firstOf(text.after("营业期限"), text.after("经营期限"));
        int to = term == null ? -1 : term.indexOf('至');
        try {
            // Only six words_result keys are ever filled; Baidu's service also returns others such
            // as 法人 and 经营范围, which code reading this JSON will not find here.
            JSONObject words = new JSONObject();
            put(words, "社会信用代码", code == null ? null : code.group());
            put(words, "单位名称", name);
            put(words, "地址", CardText.firstOf(text.after("住所"), text.after("营业场所"), text.after("经营场所"), text.after("地址")));
            put(words, "成立日期", CardText.firstOf(text.after("成立日期"), text.after("注册日期")));
            put(words, "有效期起始日期", to < 0 ? null : term.substring(0, to));
            put(words, "有效期", term == null ? null : to < 0 ? term : term.substring(to + 1));
            OcrResponseResult result = new OcrResponseResult();
            result.setJsonRes(new JSONObject().put("words_result", words).put("words_result_num", words.length()).toString());
            listener.onResult(result);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void put(JSONObject words, String key, String value) throws JSONException {
        words.put(key, new JSONObject().put("words", TextUtils.isEmpty(value) ? "无" : value));
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** Tesseract's text of the image, or null after telling the listener why there is none. */
    private static CardText read(OcrRequestParams params, OnResultListener<?> listener) {
        File image = params == null ? null : params.getImageFile();
        if (image == null || !image.isFile()) {
            listener.onError(new OCRError("image file not found: " + image));
            return null;
        }
        CardText text;
        try {
            Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (process.waitFor() != 0) throw new IOException("tesseract exited with " + process.exitValue());
            text = new CardText(out);
        } catch (IOException e) {
            listener.onError(new OCRError("tesseract failed: " + e.getMessage(), e));
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            listener.onError(new OCRError("interrupted", e));
            return null;
        }
        if (text.isEmpty()) {
            listener.onError(new OCRError("未识别到文字"));
            return null;
        }
        return text;
    }
}
