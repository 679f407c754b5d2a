// Part of the RxImagePicker stand-in (not served by any registry): a headless, retained fragment
// that starts the system picker for a result and hands the picked images to the subscriber.
package com.rx.img;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.rx.img.bean.Image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.ObservableEmitter;

public class PickerFragment extends Fragment {

    private static final String TAG = "RxImagePicker";

    private ObservableEmitter<List<Image>> emitter;
    private boolean single;
    private boolean showCamera;
    private boolean launched;
    private File cameraFile;

    private final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPicked);

    static void pick(FragmentActivity activity, boolean single, boolean showCamera,
                     ObservableEmitter<List<Image>> emitter) {
        PickerFragment fragment = new PickerFragment();
        fragment.emitter = emitter;
        fragment.single = single;
        fragment.showCamera = showCamera;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNow();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        if (!launched && emitter != null) {
            launched = true;
            launcher.launch(buildIntent());
        }
    }

    private Intent buildIntent() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        if (!single) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (!showCamera) {
            return pick;
        }
        File photo = new File(pickDir(), "camera_" + System.currentTimeMillis() + ".jpg");
        Uri output;
        try {
            output = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileprovider", photo);
        } catch (IllegalArgumentException e) {
            // no FileProvider covers the cache: offer the gallery only
            return pick;
        }
        cameraFile = photo;
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        camera.putExtra(MediaStore.EXTRA_OUTPUT, output);
        camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(pick, "选择图片");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        return chooser;
    }

    private void onPicked(ActivityResult result) {
        ObservableEmitter<List<Image>> out = emitter;
        emitter = null;
        if (out != null) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                out.onNext(collect(result.getData()));
            }
            out.onComplete();
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    /** The picked content as files: file:// paths as they are, other uris copied into the cache. */
    private List<Image> collect(@Nullable Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<Image> images = new ArrayList<>();
        if (uris.isEmpty() && cameraFile != null && cameraFile.length() > 0) {
            images.add(new Image(cameraFile.getAbsolutePath()));
        }
        for (int i = 0; i < uris.size() && (!single || images.isEmpty()); i++) {
            Uri uri = uris.get(i);
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                images.add(new Image(uri.getPath()));
                continue;
            }
            File copy = new File(pickDir(), "pick_" + System.currentTimeMillis() + "_" + i + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(copy)) {
                if (in == null) {
                    throw new IOException("no stream for " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    os.write(buffer, 0, n);
                }
                images.add(new Image(copy.getAbsolutePath()));
            } catch (IOException | SecurityException e) {
                Log.e(TAG, "cannot read " + uri + ": " + e);
            }
        }
        return images;
    }

    private File pickDir() {
        File dir = new File(requireContext().getCacheDir(), "rx_img");
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
        return dir;
    }
}
