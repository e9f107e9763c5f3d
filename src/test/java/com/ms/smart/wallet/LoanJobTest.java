/*
 * One test runs the whole loan flow from a MainActivity that Session.main logs in, reaching
 * LoanActivity each time through fromHome. Contacts come from the AddressBook provider, picked
 * with pickContact's simulated result, and photos go through AppRunner.photo. borrow drives the
 * amount picker dialog. The quota is read as the ArcProgress amount before the loans, after two
 * loans and after the licence is added.
 */
package com.ms.smart.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.CheckBox;
import android.widget.ListView;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.LoanActivity;
import com.ms.smart.activity.MainActivity;
import com.ms.smart.onboarding.Onboard;
import com.ms.smart.account.Screens;
import com.ms.smart.view.ArcProgress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * From Home's 小额贷款 a user without a loan file fills in the identity page (refused while the
 * education is not chosen), authorises Zhima credit, sees the score and submits the application;
 * back on 小额贷款 the quota is half the swiped total per 100 points of the score. Two loans of
 * different amounts leave less than the smallest loan, which is refused; a driving licence raises
 * the quota, and the records list both loans.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanJobTest {

    @Test
    public void anAuthorisedApplicationGivesAQuotaToBorrowFromAndRaise() throws Exception {
        // Camera, storage and contacts are granted beforehand because the flow takes photos and
        // reads contacts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // Registers AddressBook under ContactsContract.AUTHORITY, so the app's queries on contact
        // URIs reach its two rows.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        Screens.installApp(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), "contacts");
        Screens.installApp(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), "camera");
        MainActivity main = Session.main();
        LoanActivity a = fromHome(main);
        Session.click(a, R.id.bt_loan);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("身份信息"));
        Session.click(a, R.id.btn_next);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("请选择文化程度"));

        Session.click(a, R.id.tv_education);
        Screens.clickDialogText("确定");
        Session.click(a, R.id.tv_marry);
        Screens.clickDialogText("确定");
        // The ids match AddressBook's rows: id 1 for the parent field and id 2 for the friend
        // field.
        pickContact(a, R.id.tv_contact_parent, "1");
        pickContact(a, R.id.tv_contact_friend, "2");
        Session.type(a, R.id.et_credit_no, "6225880000000001");
        Session.type(a, R.id.et_credit_limit, "20000");
        Uri card = AppRunner.photo(a, a.findViewById(R.id.iv_photo_card));
        assertTrue(card.toString(), card.toString().startsWith("content://com.ryfms.smart.fileprovider/")); // not a file:// URI
        Session.click(a, R.id.btn_next);

        // The Zhima page's score of 700 is what drives the quota checked below.
        Screens.click(a, R.id.layout_zmxy_point);
        Screens.click(a, R.id.btn_accredit);
        assertTrue(Session.texts(a).toString(), Session.texts(a).containsAll(List.of("700", "信用优秀")));
        Screens.click(a, R.id.btn_finish);
        ((CheckBox) Screens.view(a, R.id.cb)).setChecked(true);
        Screens.click(a, R.id.btn_next);
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("成功提交认证"));
        Screens.clickDialogText("Ok");
        // The success dialog's Ok finishes this LoanActivity, so the quota is read from a new one
        // opened from Home.
        assertTrue(a.isFinishing());

        // swiped 1708.00 yuan: 854 * 7 = 5978
        LoanActivity loan = fromHome(main);
        Session.click(loan, R.id.bt_loan);
        assertEquals(5978, ((ArcProgress) Screens.view(loan, R.id.arc_progress)).getAmount());
        assertTrue(Session.texts(loan).toString(), Session.texts(loan).containsAll(List.of("累计刷卡(元)", "￥1708")));
        // Option 0 gives 1000 and option 7 gives 4500, which leaves 5978 − 1000 − 4500 = 478,
        // below the minimum loan of 1000, so the next submit shows the refusal text.
        borrow(loan, 0, "借款金额:1000元");
        borrow(loan, 7, "借款金额:4500元");
        Screens.click(loan, R.id.bt_loan_submit);
        assertTrue(Session.texts(loan).toString(), Session.texts(loan).contains("当前可贷款金额小于最低贷款额度1000"));

        // On the improve page, ticking the driving licence and attaching its photo raises the
        // quota by 10000, which is checked on the next opening.
        Screens.click(loan, R.id.tv_loan_improve);
        ((CheckBox) Screens.view(loan, R.id.cb_drive)).setChecked(true);
        AppRunner.photo(loan, Screens.view(loan, R.id.iv_drive));
        Screens.click(loan, R.id.btn_login);
        assertTrue(Session.texts(loan).toString(), Session.texts(loan).contains("成功提交申请"));
        Onboard.clickText(loan.getWindow().getDecorView(), "完成");
        Screens.click(loan, R.id.tv_loan_balance);
        assertTrue(Session.texts(loan).toString(), Session.texts(loan).containsAll(List.of("￥1000.00", "￥4500.00")));

        // Backing out of the balance and loan pages finishes this activity, so the raised quota
        // comes from a new LoanActivity.
        Screens.click(loan, R.id.iv_loanbalance_back);
        Screens.click(loan, R.id.iv_loan_back);
        assertTrue(loan.isFinishing());
        LoanActivity raised = fromHome(main);
        Session.click(raised, R.id.bt_loan);
        assertEquals(478 + 10000, ((ArcProgress) Screens.view(raised, R.id.arc_progress)).getAmount());
    }

    /** Taps Home's 小额贷款, which starts LoanActivity. */
    private static LoanActivity fromHome(MainActivity main) {
        // getNextStartedActivity returns the intent that Home started, so the tap must come first
        // or the result is null.
        Onboard.clickText(main.getWindow().getDecorView(), "小额贷款");
        return Session.open(LoanActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** Asks for a loan of the picker's option, sees the success page and goes back to the quota. */
    private static void borrow(LoanActivity a, int option, String shown) {
        // While quota is left, submit opens a dialog whose amount wheel is its first ListView,
        // found by walking the dialog's views; get throws if there is none.
        Screens.click(a, R.id.bt_loan_submit);
        ListView wheel = (ListView) Onboard.all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new ArrayList<>())
                .stream().filter(v -> v instanceof ListView).findFirst().get();
        wheel.performItemClick(null, option, option);
        Screens.clickDialogText("确定");
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains(shown));
        // iv_tops_back leaves the success page for the quota page, so the next borrow starts again
        // from bt_loan_submit.
        Screens.click(a, R.id.iv_tops_back);
    }

    /** Taps the contact field and picks the address book's contact id, as the contacts app would. */
    private static void pickContact(Activity a, int field, String id) {
        Session.click(a, field);
        // The pick intent the field started is answered with RESULT_OK and a contact URI ending in
        // the id, as a contacts app returns it; idling lets the app run its queries on that URI.
        Intent pick = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id)));
        AppRunner.idle();
    }


    /** The phone's address book: two contacts with a number each. */
    public static class AddressBook extends ContentProvider {
        private static final String[][] PEOPLE = {{"1", "张父", "13900000101"}, {"2", "李友", "13900000102"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Phone queries carry the contact id in the selection, read after its first '=' and
            // trimmed, so "x = 2" gives "2"; other queries take the id from the URI's last
            // segment. An unknown id gives an empty cursor that still has the right columns.
            boolean phones = uri.getPath().startsWith("/data/phones");
            String id = phones ? selection.substring(selection.indexOf('=') + 1).trim() : uri.getLastPathSegment();
            // The columns follow the kind of query: only the number for phone queries, and id and
            // name for contact queries.
            MatrixCursor c = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            for (String[] p : PEOPLE) {
                if (p[0].equals(id)) c.addRow(phones ? new Object[]{p[2]} : new Object[]{p[0], p[1]});
            }
            return c;
        }

        /**
         * Only query returns data; the other methods return true, null or 0 so the provider can be
         * set up.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
