/*
 * Starts camera and picker requests and turns their results into one image file in the app's own
 * storage. Each open method builds its intent through cameraIntent or pick, which store the
 * caller's type and, for the camera, the target file path in the "easyimage" preferences.
 * handleActivityResult reads those values back to choose the source, then takes the stored camera
 * file or copies the picked content into the images folder, and reports through a DefaultCallback.
 * setImagesFolderName writes the folder name to the same preferences, where folder() reads it.
 */
package com.ms.smart.util.easyimage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

/**
 * Picks one image from the camera, the gallery or the documents, and hands it back as a file in
 * the app's own storage through handleActivityResult.
 */
public final class EasyImage {

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA
    }

    /** 9068, the code that LoanIdentify1Fragment's onActivityResult takes as the camera's. */
    private static final int REQ_CAMERA = 9068;
    /**
     * Together with REQ_CAMERA these are the only codes handleActivityResult answers; it returns
     * at once for any other code.
     */
    private static final int REQ_GALLERY = 0x3A02;
    private static final int REQ_DOCUMENTS = 0x3A03;
    private static final String PREFS = "easyimage";

    private EasyImage() {
    }

    public static final class Configuration {
        private final Context context;

        private Configuration(Context context) {
            // Keeps the application context, so a Configuration held longer than a screen does not
            // hold on to that activity.
            this.context = context.getApplicationContext();
        }

        public Configuration saveInAppExternalFilesDir() {
            return this;
        }

        public Configuration setCopyExistingPicturesToPublicLocation(boolean copy) {
            return this;
        }

        public Configuration setImagesFolderName(String folderName) {
            // folder() reads this name from the preferences on every request; until it is set, or
            // after clearConfiguration, the folder is "EasyImage".
            prefs(context).edit().putString("folder", folderName).apply();
            return this;
        }
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    public static void clearConfiguration(Context context) {
        prefs(context).edit().clear().apply();
    }

    public static void openCamera(Activity activity, int type) {
        activity.startActivityForResult(cameraIntent(activity, type), REQ_CAMERA);
    }

    public static void openCamera(Fragment fragment, int type) {
        fragment.startActivityForResult(cameraIntent(fragment.requireContext(), type), REQ_CAMERA);
    }

    public static void openDocuments(Activity activity, int type) {
        activity.startActivityForResult(pick(activity, Intent.ACTION_OPEN_DOCUMENT, type), REQ_DOCUMENTS);
    }

    public static void openChooserWithGallery(Fragment fragment, String title, int type) {
        Intent chooser = Intent.createChooser(pick(fragment.requireContext(), Intent.ACTION_GET_CONTENT, type), title);
        // pick runs first and removes any stored camera path, then cameraIntent stores a new one,
        // so the chooser's camera entry has its file recorded before the request starts.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(fragment.requireContext(), type)});
        fragment.startActivityForResult(chooser, REQ_GALLERY);
    }

    /** The photo file of a camera request that was cancelled, or null. */
    public static File lastlyTakenButCanceldPhoto(Context context) {
        String path = prefs(context).getString("camera", null);
        return path == null ? null : new File(path);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callbacks) {
        if (requestCode != REQ_CAMERA && requestCode != REQ_GALLERY && requestCode != REQ_DOCUMENTS) {
            return;
        }
        int type = prefs(activity).getInt("type", 0);
        // && binds before ||, so the source is the camera for a camera request, or for a chooser
        // result with no content URI while a camera path is stored, as when the chooser's camera
        // entry was used.
        boolean fromCamera = requestCode == REQ_CAMERA || (data == null || data.getData() == null)
                && lastlyTakenButCanceldPhoto(activity) != null;
        ImageSource source = fromCamera ? ImageSource.CAMERA
                : requestCode == REQ_DOCUMENTS ? ImageSource.DOCUMENTS : ImageSource.GALLERY;
        // On a cancel the camera path stays stored, so lastlyTakenButCanceldPhoto still returns
        // it.
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            File file;
            if (fromCamera) {
                file = lastlyTakenButCanceldPhoto(activity);
                // Once the path is removed, a later result without data is no longer taken as a
                // camera photo.
                prefs(activity).edit().remove("camera").apply();
            } else {
                file = copy(activity, data.getData());
            }
            callbacks.onImagePicked(Collections.singletonList(file), source, type);
        } catch (Exception e) {
            // Any failure in this block, a failed copy included, reaches onImagePickerError with
            // the same source and type.
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static Intent cameraIntent(Context context, int type) {
        // The millisecond timestamp gives each request its own file in the images folder.
        File file = new File(folder(context), "camera_" + System.currentTimeMillis() + ".jpg");
        prefs(context).edit().putString("camera", file.getAbsolutePath()).putInt("type", type).apply();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes the photo to this content URI for the file; the flags let it read
        // and write there.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    private static Intent pick(Context context, String action, int type) {
        // Removing the camera path keeps handleActivityResult from treating a gallery or document
        // result without data as a camera photo.
        prefs(context).edit().remove("camera").putInt("type", type).apply();
        Intent intent = new Intent(action);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        return intent;
    }

    private static File copy(Context context, Uri uri) throws Exception {
        File file = new File(folder(context), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            // Copies 8192 bytes at a time until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }

    private static File folder(Context context) {
        // The folder sits under the app's internal files directory; mkdirs creates it on first use
        // and has no effect once it exists.
        File dir = new File(context.getFilesDir(), prefs(context).getString("folder", "EasyImage"));
        dir.mkdirs();
        return dir;
    }

    private static android.content.SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
