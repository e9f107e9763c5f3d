/*
 * Gets an image path from the camera or the gallery, optionally downscaling and cropping it, and
 * reports through a PhotoCallback. start records the crop flag, mode and callback, then shows an
 * action sheet or goes straight to openCamera or openGallery; each launches an external activity
 * with its own request code. The host must forward its activity results to onActivityResult, which
 * turns the returned Uri into a file path, or first sends it through cropImage and a crop request.
 * The photoUri field carries the camera target or the crop output between those steps.
 */
package com.braveno.sdk.device;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.braveno.sdk.R;
import com.braveno.sdk.callback.ActivityResultListener;
import com.braveno.sdk.view.ui.ActionSheetDialog;

import java.io.File;

/**
 * 拍照或从相册选取图片，可选裁剪
 */
public class PhotoPicker implements ActivityResultListener {

    private static final String TAG = PhotoPicker.class.getSimpleName();
    /**
     * Distinct request codes let onActivityResult tell the three external activities apart;
     * results with other codes are ignored.
     */
    private static final int REQUEST_CAMERA = 10001;
    private static final int REQUEST_IMAGE = 10002;
    private static final int REQUEST_CROP = 10003;

    private Activity activity;
    private Fragment fragment;
    /**
     * Set by openCamera to the new MediaStore entry and by cropImage to the crop output; read when
     * each result returns.
     */
    private Uri photoUri;
    private PhotoCallback listener;

    /**
     * Read when a camera or gallery result returns, so it must be set before launching; the
     * openCamera and openGallery overloads keep the previous value.
     */
    private boolean cropEnabled = false;

    private SelectMode mode = SelectMode.CHOICE_MENU;

    public PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public enum SelectMode {
        PICK_PHOTO,
        TAKE_PHOTO,
        CHOICE_MENU
    }

    public interface PhotoCallback {
        void onSuccess(String path);

        void onFailed();

        void onCancel();
    }

    /**
     * @param cropEnabled 是否裁剪
     * @param mode        拍照方式
     * @param listener    结果回调
     */
    public void start(boolean cropEnabled, SelectMode mode, final PhotoCallback listener) {
        this.cropEnabled = cropEnabled;
        this.mode = mode;
        this.listener = listener;
        if (!StorageUtil.isSdCardAvailable()) {
            UiUtil.showToast(activity, R.string.braveno_request_photo_no_sdcard);
            return;
        }

        if (mode == SelectMode.CHOICE_MENU) {
            ActionSheetDialog dialog = new ActionSheetDialog(activity);
            dialog.addSheetItem(activity.getString(R.string.braveno_take_photo),
                    ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            openCamera();
                        }
                    });

            dialog.addSheetItem(activity.getString(R.string.braveno_pictrue_choose),
                    ActionSheetDialog.SheetItemColor.GRAY, new ActionSheetDialog.OnSheetItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            openGallery();
                        }
                    });

            // Only the sheet's cancel button reports onCancel; picking an item launches the
            // external activity instead.
            dialog.setOnCancelClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PhotoPicker.this.listener != null) {
                        PhotoPicker.this.listener.onCancel();
                    }
                }
            });
            // The sheet is skipped for a finishing activity, and then no callback fires.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        } else if (mode == SelectMode.PICK_PHOTO) {
            openGallery();
        } else if (mode == SelectMode.TAKE_PHOTO) {
            openCamera();
        }
    }

    public void start(boolean cropEnabled, PhotoCallback photoCallback) {
        start(cropEnabled, SelectMode.CHOICE_MENU, photoCallback);
    }

    public void start(PhotoCallback photoCallback) {
        start(false, photoCallback);
    }

    public void openCamera(PhotoCallback photoCallback) {
        this.listener = photoCallback;
        openCamera();
    }

    public void openGallery(PhotoCallback photoCallback) {
        this.listener = photoCallback;
        openGallery();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    // A null photoUri means openCamera got no MediaStore entry, so there is
                    // nothing to read.
                    if (photoUri == null) {
                        UiUtil.showToast(activity, R.string.braveno_take_photo_fail);
                        return;
                    }
                    if (cropEnabled) {
                        cropImage(photoUri);
                    } else {
                        String path = getPathFromUri(photoUri);
                        if (!TextUtils.isEmpty(path)) {
                            if (listener != null) {
                                listener.onSuccess(path);
                            }
                        } else {
                            UiUtil.showToast(activity, R.string.braveno_take_photo_fail);
                            if (listener != null) {
                                listener.onFailed();
                            }
                        }
                    }
                } else {
                    // A cancelled or failed capture deletes the empty MediaStore entry inserted by
                    // openCamera; the callback is not told.
                    if (photoUri != null) {
                        activity.getContentResolver().delete(photoUri, null, null);
                    }
                }
                break;
            case REQUEST_IMAGE:
                // Only RESULT_OK is handled, so a cancelled pick reaches no callback. The picked
                // Uri comes from the returned intent.
                if (resultCode == Activity.RESULT_OK) {
                    if (cropEnabled) {
                        cropImage(data.getData());
                    } else {
                        String path = getPathFromUri(data.getData());
                        if (!TextUtils.isEmpty(path)) {
                            if (listener != null) {
                                listener.onSuccess(path);
                            }
                        } else {
                            UiUtil.showToast(activity, R.string.braveno_get_picture_failure);
                            if (listener != null) {
                                listener.onFailed();
                            }
                        }
                    }
                }
                break;

            case REQUEST_CROP:
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                // photoUri holds the output target cropImage set; the crop app's returned Uri is
                // used only when it is null.
                Uri cropUri = photoUri;
                if (cropUri == null) {
                    cropUri = data.getData();
                }
                String path = getPathFromUri(cropUri);
                // A file Uri may have no media row, so its path is used directly when it names an
                // existing file.
                if (TextUtils.isEmpty(path) && cropUri != null) {
                    File file = new File(cropUri.getPath());
                    if (file.exists() && file.isFile()) {
                        path = file.getPath();
                    }
                }
                if (!TextUtils.isEmpty(path)) {
                    if (listener != null) {
                        listener.onSuccess(path);
                    }
                } else {
                    UiUtil.showToast(activity, R.string.braveno_cut_failure);
                    if (listener != null) {
                        listener.onFailed();
                    }
                }
                break;
            default:
                break;

        }
    }

    public boolean hasPhotoUri() {
        return photoUri != null;
    }

    /**
     * Looks up the media DATA column for the Uri; when the query returns no cursor, a Uri whose
     * path is an existing file yields that path. A null Uri gives null.
     */
    private String getPathFromUri(Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }

        String[] projection = {MediaStore.Images.Media.DATA};
        // managedQuery hands the cursor to the activity, which manages it; the explicit close
        // below applies only under API 14.
        Cursor cursor = activity.managedQuery(uri, projection, null, null,
                null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(projection[0]);
            cursor.moveToFirst();
            path = cursor.getString(column_index);
            if (Integer.parseInt(Build.VERSION.SDK) < 14 && cursor != null) {
                cursor.close();
            }
        } else if (new File(uri.getPath()).exists()) {
            path = uri.getPath();
        }

        return path;
    }

    /**
     * Before cropping, the source is downscaled to fit height 600 and width 800 into a sibling
     * file with a crop prefix, so /a/IMG.jpg becomes /a/cropIMG.jpg, and photoUri points there as
     * the crop output. If that step throws, including when the path is null or decoding yields no
     * file, photoUri stays the source Uri. The crop app still reads the source Uri.
     */
    private void cropImage(Uri uri) {
        photoUri = uri;
        String ori = getPathFromUri(uri);
        try {
            Log.d(TAG, "original uri;" + ori);
            File file = new File(ori);
            File newFile = new File(file.getParentFile(), "crop" + file.getName());
            newFile = BitmapUtil.compressImage(file.getPath(), newFile.getPath(), 600, 800);
            ori = newFile.getPath();
            Log.d(TAG, "new  uri;" + ori);
            photoUri = Uri.fromFile(newFile);

        } catch (OutOfMemoryError e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks for a square crop scaled to 100x100, written to photoUri rather than returned in
        // the intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        intent.putExtra("scale", true);

        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        try {
            if (fragment != null) {
                fragment.startActivityForResult(intent, REQUEST_CROP);
            } else {
                activity.startActivityForResult(intent, REQUEST_CROP);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed();
            }
        }
    }

    /**
     * Inserts an empty image row in external MediaStore so the camera writes its capture to that
     * Uri; onActivityResult later reads or deletes it.
     */
    private void openCamera() {

        if (StorageUtil.isSdCardAvailable()) {
            ContentValues values = new ContentValues();
            photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            if (fragment != null) {
                fragment.startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }
        } else {
            UiUtil.showToast(activity, R.string.braveno_no_default_camera);
        }
    }

    /**
     * ACTION_PICK over external images; the selection returns as the result intent's data Uri.
     */
    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (fragment != null) {
            fragment.startActivityForResult(intent, REQUEST_IMAGE);
        } else {
            activity.startActivityForResult(intent, REQUEST_IMAGE);
        }
    }

}
