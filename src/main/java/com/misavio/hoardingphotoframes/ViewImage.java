/*
 * Full-screen viewer for one image picked from a list of file paths, with buttons to share it,
 * delete it or set it as wallpaper. onCreate reads the path array and index from the intent, wires
 * the three buttons, and only then decodes the chosen file into the bitmap field that the share
 * and wallpaper actions use. Sharing first writes a compressed copy through saveBitmap, which
 * leaves that copy's path in filePath for the share intent to read. Delete and wallpaper both ask
 * for confirmation and, on success, open ViewActivity.
 */
package com.misavio.hoardingphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewImage extends Activity {
    /**
     * Decoded once in onCreate from the selected file and reused by both the share and wallpaper
     * actions; it stays null if decoding fails.
     */
    Bitmap bitmap;
    ImageView fullImageView, shareButton, deleteButton, setWallpaperButton;
    /**
     * Holds the path of the latest copy written by saveBitmap, not the original file's path.
     */
    String filePath;

    public void saveBitmap(Bitmap bitmap) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 40 on the JPEG scale of 0 to 100 keeps the shared copy small at the cost of
            // detail; the whole encoded image is held in memory before any file is opened.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
            filePath = Environment.getExternalStorageDirectory() + "/HoardingPhotoFrames/";
            File f = new File(filePath);
            try {
                if (!f.exists()) {
                    f.mkdirs();
                }
            } catch (Exception e) {
            }
            // Naming the file by the current time in milliseconds gives each share its own copy; a
            // value of 12345 would produce HoardingPhotoFrames/12345.jpeg.
            filePath += String.valueOf(System.currentTimeMillis()) + ".jpeg";
            f = new File(filePath);
            // A file with the same name is removed first, so createNewFile starts from an empty
            // file.
            if (f.exists())
                f.delete();
            f.createNewFile();
            FileOutputStream fo = new FileOutputStream(f);
            // finally closes the stream even when the write throws, and the outer catch then skips
            // the success toast.
            try {
                fo.write(bytes.toByteArray());
            } finally {
                fo.close();
            }
            Toast.makeText(getApplicationContext(), "Image Saved Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Everything sits in one outer try, so a missing extra or view stops setup at that point
        // without closing the screen.
        try {
            super.onCreate(savedInstanceState);
            try {
                setContentView(R.layout.view_image);
            } catch (Exception e) {
            }
            try {
                new BannerAdHelper().loadFacebookBanner(
                        getApplicationContext(),
                        this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent intent = getIntent();
            // position indexes the filepath array; both extras must be set by the starting intent,
            // or these lookups throw and are caught by the outer try.
            final int position = intent.getExtras().getInt("position");
            final String filePaths[] = intent.getStringArrayExtra("filepath");
            fullImageView = findViewById(R.id.full_image_view);
            shareButton = findViewById(R.id.sharebutton);
            try {
                shareButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // saveBitmap must run before the intent is built because it sets
                            // filePath, the file the share stream points at.
                            saveBitmap(bitmap);
                        } catch (Exception e) {
                        }
                        try {
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.setType("image/*");
                            share.putExtra(Intent.EXTRA_SUBJECT, "HoardingPhotoFrames App");
                            share.putExtra(
                                    Intent.EXTRA_TEXT,
                                    "Please Download HoardingPhotoFrames App from Google Play: https://play.google.com/store/apps/details?id=" + getPackageName()
                            );
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
                            startActivity(Intent.createChooser(share, "Share Image via"));
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                deleteButton = findViewById(R.id.deletebutton);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        try {
                            // The file is captured when Delete is tapped, so the YES handler
                            // removes exactly the image being viewed.
                            final File file = new File(filePaths[position]);
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ViewImage.this);
                            alertDialog.setTitle("Delete Image");
                            alertDialog.setMessage("Do you wan't to Delete permentely");
                            alertDialog.setPositiveButton(
                                    "YES",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            // File.delete returns false instead of throwing, so a
                                            // failed delete shows a toast and keeps the user on
                                            // this screen.
                                            if (!file.delete()) {
                                                Toast.makeText(getApplicationContext(), "Delete failed", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            try {
                                                Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
                                                startActivity(intent);
                                            } catch (Exception e) {
                                            }
                                            Toast.makeText(getApplicationContext(), "Deleted Successfully", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            );
                            alertDialog.setNegativeButton(
                                    "NO",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            dialog.cancel();
                                        }
                                    }
                            );
                            alertDialog.create().show();
                        } catch (Exception e) {
                        }
                    }
                });
                setWallpaperButton = findViewById(R.id.setbutton);
                setWallpaperButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The manager is fetched before the dialog is built so the YES handler can
                        // use it through the final local.
                        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                        try {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(ViewImage.this);
                            alertDialog.setTitle("Wallapaper Image");
                            alertDialog.setMessage("Do you wan't to set this Image Wallpaper ");
                            alertDialog.setPositiveButton(
                                    "YES",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, int which) {
                                            try {
                                                // Sets the bitmap decoded from the original file,
                                                // not the saved JPEG copy, so the wallpaper keeps
                                                // the original's quality.
                                                wallpaperManager.setBitmap(bitmap);
                                            } catch (IOException e) {
                                                Toast.makeText(ViewImage.this, "Wallpaper set failured!!!!! ", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            try {
                                                Intent intent = new Intent(getApplicationContext(), ViewActivity.class);
                                                startActivity(intent);
                                            } catch (Exception e) {
                                            }
                                            Toast.makeText(ViewImage.this, "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                            );
                            alertDialog.setNegativeButton(
                                    "NO",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface dialog, final int which) {
                                            dialog.cancel();
                                        }
                                    }
                            );
                            alertDialog.create().show();
                        } catch (Exception e) {
                        }
                    }
                });
            } catch (Exception e) {
            }
            // Decoding happens after the listeners are set, but clicks only arrive after onCreate
            // returns, so the bitmap is in place by then.
            bitmap = BitmapFactory.decodeFile(filePaths[position]);
            fullImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
        }
    }
}
