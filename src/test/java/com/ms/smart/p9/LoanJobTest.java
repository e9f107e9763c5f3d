package com.ms.smart.p9;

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
import android.widget.CheckBox;

import com.ms.smart.AppRunner;
import com.ms.smart.R;
import com.ms.smart.activity.LoanActivity;
import com.ms.smart.p2.P2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * M5: a user without a loan file asks for a loan and is sent to the identity page, which refuses
 * to go on while the education is not chosen; filled in, with its credit card photo uploaded, it
 * leads to the credit step, whose submission waits for the Zhima authorisation that is refused here.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanJobTest {

    @Test
    public void applyingLeadsThroughTheIdentityPageToTheCreditStep() throws Exception {
        Session.login();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        LoanActivity a = Session.open(LoanActivity.class);
        Session.click(a, R.id.bt_loan);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("身份信息"));
        Session.click(a, R.id.btn_next);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("请选择文化程度"));

        Session.click(a, R.id.tv_education);
        P2.clickDialogText("确定");
        Session.click(a, R.id.tv_marry);
        P2.clickDialogText("确定");
        pickContact(a, R.id.tv_contact_parent, "1");
        pickContact(a, R.id.tv_contact_friend, "2");
        Session.type(a, R.id.et_credit_no, "6225880000000001");
        Session.type(a, R.id.et_credit_limit, "20000");
        Uri card = AppRunner.photo(a, a.findViewById(R.id.iv_photo_card));
        assertTrue(card.toString(), card.toString().startsWith("content://com.ryfms.smart.fileprovider/")); // not a file:// URI
        Session.click(a, R.id.btn_next);

        ((CheckBox) P2.view(a, R.id.cb)).setChecked(true);
        P2.click(a, R.id.btn_next);
        assertTrue(Session.texts(a).toString(), Session.texts(a).contains("请授权芝麻信用"));
        P2.click(a, R.id.layout_zmxy_point);
        P2.click(a, R.id.btn_accredit);
        assertEquals("授权失败", P2.toast());
    }

    /** Taps the contact field and picks the address book's contact id, as the contacts app would. */
    private static void pickContact(Activity a, int field, String id) {
        Session.click(a, field);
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
            boolean phones = uri.getPath().startsWith("/data/phones");
            String id = phones ? selection.substring(selection.indexOf('=') + 1).trim() : uri.getLastPathSegment();
            MatrixCursor c = new MatrixCursor(phones ? new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}
                    : new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
            for (String[] p : PEOPLE) {
                if (p[0].equals(id)) c.addRow(phones ? new Object[]{p[2]} : new Object[]{p[0], p[1]});
            }
            return c;
        }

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
