/*
 * Lets the user pick a source photo from the camera or the gallery, previews it and moves on to
 * ThemeActivity once a photo is chosen. Tapping the preview sets pickRequested and shows a
 * Camera/Gallery dialog. The camera result returns under request code 0 and is read from the file
 * named by photoPath. The gallery result returns under request code 1 and is read as a content
 * URI. Either result, when pickRequested is set, updates the preview and the static selectedBitmap
 * that the frame button checks. photoPath and pickRequested are saved in instance state because
 * the activity may be recreated while the camera is open.
 */
package com.misavio.hoardingphotoframes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SelectphotoActivity extends AppCompatActivity {
    public static int pickerState;
    /**
     * Static fields outlive this instance and are reachable through the class from other screens.
     */
    static Bitmap cameraBitmap;
    static Bitmap galleryBitmap;
    /**
     * The bitmap handed on to the next step. It is null until a pick succeeds, and onCreate resets
     * it to null.
     */
    static Bitmap selectedBitmap;
    ImageView previewImage;
    ImageView frameButton;
    String photoPath;
    /**
     * Set true only by a tap on the preview. Results are shown only while it is true, and it is
     * restored after recreation.
     */
    boolean pickRequested = false;

    private AlertDialog chooserDialog;

    /**
     * Builds the dialog but does not show it. The caller shows chooserDialog, and every preview
     * tap builds a new one.
     */
    private void showImageSourceDialog() {

        String[] list = {"Camera", "Gallery"};
        // Adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.select_dialog_item, list);
        // Showing Alert Dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Image");

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int selection) {
                // Item 0 is "Camera". Any other selection opens the gallery picker under request
                // code 1.
                if (selection == 0) {
                    try {
                        SelectphotoActivity.this.launchCamera();
                    } catch (IOException e) {
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    SelectphotoActivity.this.startActivityForResult(Intent.createChooser(intent, "Complete action using"), 1);
                }
            }
        });
        chooserDialog = builder.create();
    }

    /**
     * Returns without any message when no camera app is installed or when the image file cannot be
     * created.
     */
    private void launchCamera() throws IOException {

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (cameraIntent.resolveActivity(getPackageManager()) == null) {
            return;
        }


        // Create the File where the photo should go
        File photoFile = null;
        try {

            photoFile = createImageFile();
        } catch (IOException exe) {

            // Error occurred while creating the File

            return;
        }

        if (photoFile == null) {

            return;
        }

        // The authority string must match the FileProvider declared for this package. photoPath
        // holds the file created in this call, because every createImageFile call overwrites it.
        Uri photoURI = FileProvider.getUriForFile(this, "com.misavio.hoardingphotoframes.provider", createImageFile());
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        // Request code 0 routes the result to the camera branch of onActivityResult.
        startActivityForResult(cameraIntent, 0);

    }

    /**
     * createTempFile inserts random digits between the prefix and ".jpg", so two files made in the
     * same second still get different names. Side effect: photoPath is set to the new file.
     */
    private File createImageFile() throws IOException {

        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // App-specific external folder for pictures, not the shared Pictures folder.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        photoPath = image.getAbsolutePath();

        return image;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == RESULT_OK) {

            // photoPath is a plain file path, so parsing it and taking getPath() gives the same
            // path back.
            Uri photoUri = Uri.parse(photoPath);
            FileInputStream fis = null;
            File photoFile = new File(photoUri.getPath());
            try {

                fis = new FileInputStream(photoFile);
                // decodeStream returns null if the file can't be decoded, and null is what then
                // reaches the preview and selectedBitmap.
                cameraBitmap = BitmapFactory.decodeStream(fis);
                fis.close();
            } catch (IOException e) {

                return;
            }

            // Asks the media scanner to index the new photo. The callback does nothing.
            MediaScannerConnection.scanFile(this,
                    new String[]{photoUri.getPath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });

            if (pickRequested) {

                previewImage.setImageBitmap(cameraBitmap);
                selectedBitmap = cameraBitmap;
            }


        } else if (requestCode == 1 && resultCode == RESULT_OK) {

            Uri selectedImage = data.getData();
            if (null != selectedImage) {
                try {
                    // One retry after an explicit garbage collection on OutOfMemoryError. If the
                    // retry also fails, galleryBitmap keeps whatever value it held before.
                    try {
                        galleryBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);

                    } catch (OutOfMemoryError ex) {

                        ex.printStackTrace();
                        System.gc();
                        try {
                            galleryBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }

                    if (pickRequested) {
                        previewImage.setImageBitmap(galleryBitmap);
                        selectedBitmap = galleryBitmap;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera may outlive this instance; its result is read back through these two.
        outState.putString("photoPath", photoPath);
        outState.putBoolean("pickRequested", pickRequested);
    }

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Restores the state needed to finish a camera capture that started before recreation.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            pickRequested = savedInstanceState.getBoolean("pickRequested");
        }

        try {
            setContentView(R.layout.frame);
        } catch (Exception e) {
        }
        try {
            BannerAdHelper helper = new BannerAdHelper();
            helper.loadFacebookBanner(getApplicationContext(), this);
        } catch (Exception exe) {
            exe.printStackTrace();
        }

        // Runs on every creation, including after rotation, so a pick made earlier has to be made
        // again before the frame button proceeds.
        selectedBitmap = null;

        frameButton = findViewById(R.id.frame);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d3ff00")));
        getSupportActionBar().setHomeButtonEnabled(true);

        frameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Without a selected bitmap the user only gets a toast and stays on this
                    // screen.
                    if (selectedBitmap == null) {
                        Toast.makeText(SelectphotoActivity.this, "Please select Image", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent intent = new Intent(SelectphotoActivity.this.getApplicationContext(), ThemeActivity.class);
                        SelectphotoActivity.this.startActivity(intent);
                    }
                } catch (Exception e) {
                }
            }
        });

        previewImage = findViewById(R.id.imageView11);

        previewImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // Set before the dialog opens, so whichever source is chosen, its result
                    // updates the preview.
                    pickRequested = true;
                    showImageSourceDialog();
                    chooserDialog.show();
                } catch (Exception e) {
                }
            }
        });

        // Plays the zoom-in animation once when the screen is created.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoomin);
        try {

            previewImage.startAnimation(animation);
        } catch (Exception ert) {

        }
    }
}
