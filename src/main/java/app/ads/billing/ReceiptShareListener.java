/*
 * Runs when a Dexter request for several permissions completes, and shares the receipt image only
 * when every permission is granted. It starts a Glide bitmap load of imageUrl into imageView,
 * writes whatever bitmap the view then holds as a PNG in the public Pictures directory, and sends
 * that file's URI to a share chooser with the app name as subject. If any permission is denied,
 * nothing happens. When Dexter asks for a rationale, the request simply continues.
 */
package app.ads.billing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.syridex.catatanpenjualandanjastip.ReceiptActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ReceiptShareListener implements MultiplePermissionsListener {

    public final ReceiptActivity activity;
    /**
     * Source of the image that Glide loads into imageView.
     */
    public final String imageUrl;
    /**
     * The view whose current drawable is written to disk and shared.
     */
    public final ImageView imageView;

    public ReceiptShareListener(ReceiptActivity activity, String imageUrl, ImageView imageView) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.imageView = imageView;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {

            // Glide delivers the bitmap later through onResourceReady, so this call returns before
            // the view is updated.
            RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(imageUrl);
            request.into(new CustomTarget<Bitmap>() {
                @Override
                public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    imageView.setImageBitmap(resource);
                }

                // Left empty, so the view keeps whatever it shows when Glide clears the load.
                @Override
                public final void onLoadCleared(Drawable placeholder) { }
            });

            Uri bmpUri = null;
            // The file is written only if the view currently holds a BitmapDrawable. Otherwise
            // bmpUri stays null and the share intent carries a null stream.
            if (imageView.getDrawable() instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

                try {
                    File file = new File(Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so Bitmap.compress ignores the quality value 90.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.close();
                    bmpUri = Uri.fromFile(file);

                } catch (IOException e) {
                    // Without the written file there is no picture to share.
                    e.printStackTrace();
                    Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // The image is shared as a file URI pointing into public Pictures.
            share.putExtra(Intent.EXTRA_STREAM, bmpUri);
            share.putExtra(Intent.EXTRA_SUBJECT, activity.getString(com.syridex.catatanpenjualandanjastip.R.string.app_name));
            share.putExtra(Intent.EXTRA_TEXT, "Download: https://play.google.com/store/apps/details?id=com.example.catatanpenjualandanjastip");
            share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            // The chooser lets the user pick the target app each time, titled by
            // share_image_using.
            activity.startActivity(Intent.createChooser(share,
                    activity.getString(com.syridex.catatanpenjualandanjastip.R.string.share_image_using)));
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // Continuing without a custom rationale lets the system permission dialog appear, and the
        // result still arrives in onPermissionsChecked.
        token.continuePermissionRequest();
    }
}
