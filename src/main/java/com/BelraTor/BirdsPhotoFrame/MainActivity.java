/*
 * Home screen that lets the user pick a photo from the gallery or camera and hands it to
 * SaveActivity through BitmapHolder. onCreate measures the display. When ads are enabled it starts
 * the interstitial flow; otherwise it inflates the layout and wires the buttons. pickImage
 * requests storage and camera permissions through Dexter on Android 6.0 and later, and launches
 * the picker or camera directly on older versions. onActivityResult decodes the returned image by
 * request code, 0 for the gallery and 1888 for the camera, then starts SaveActivity.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.karumi.dexter.Dexter;

import java.io.File;

public class MainActivity extends Activity {
    //Menu buttons 
    Button cameraButton;
    Button galleryButton;
    Button photoAppButton;
    Button faceAppButton;
    // Size of the device
    int screenWidth;
    int screenHeight;
    /**
     * Fixed target file for camera captures; it is set in initViews and read again in
     * onActivityResult, so initViews must have run before a camera result arrives.
     */
    File photoFile;
    FrameLayout bannerContainer;
    private ConnectionChecker prefs;
    InterstitialAd interstitialAd;
    Handler handler;
    AlertDialog permissionDialog;

    ProgressDialog progressDialog;
    private AdView bannerAd;
    /**
     * Set to false in the constructor so checks before onCreate see a value rather than null.
     */
    private Boolean adsEnabled;
    public MainActivity(){
        adsEnabled=false;
    }
    /**
     * loadBannerAd
     * load the banner into its container
     * */
    private void loadBannerAd() {
        // The banner is added to bannerContainer, so initViews must have looked up frmbanner
        // first; any exception is caught and the screen continues without a banner.
        try{
        bannerAd = new AdView(this);
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(getString(R.string.banner_id));

        bannerContainer.addView(bannerAd);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerAd.loadAd(adRequest);
        }catch(Exception e){

        }
    }
    final void openAppSettings(){

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Request code 101 gets no branch in onActivityResult, which only acts on codes 0 and
        // 1888.
        startActivityForResult(intent, 101);
    }

    // show dialog when permissions are not granted
    final void showPermissionDialog(){
        // A new dialog is built on every call and replaces the stored one; its positive button
        // hands off to OpenSettingsListener.
        permissionDialog = new AlertDialog.Builder(this).create();
        permissionDialog.setTitle("Need Permissions");
        permissionDialog.setCancelable(true);
        permissionDialog.setCanceledOnTouchOutside(true);
        permissionDialog.setMessage("This app needs permissions to use this feature. You can grant them in app settings.");
        permissionDialog.setButton(DialogInterface.BUTTON_POSITIVE, "GOTO SETTINGS", new OpenSettingsListener(this));
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        permissionDialog.show();
    }
    //load all the widgets, buttons and background images to activity
    public void initViews() {


        // These ids exist only after setContentView(R.layout.activity_main); calling initViews
        // earlier yields null views.
        cameraButton = findViewById(R.id.camerabtn);
        galleryButton = findViewById(R.id.galbtn);
        photoAppButton = findViewById(R.id.photoapp);
        faceAppButton = findViewById(R.id.faceapp);
        bannerContainer = findViewById(R.id.frmbanner);
        // Set the width and height of PhotoCollage and photogallery button
        cameraButton.getLayoutParams().width = screenHeight / 4;
        // Main buttons are squares a quarter of the screen height and the secondary ones a sixth;
        // for example, a height of 1920 gives 480 px and 320 px.
        cameraButton.getLayoutParams().height = screenHeight / 4;
        galleryButton.getLayoutParams().width = screenHeight / 4;
        galleryButton.getLayoutParams().height = screenHeight / 4;
        photoAppButton.getLayoutParams().width = screenHeight / 6;
        photoAppButton.getLayoutParams().height = screenHeight / 6;
        faceAppButton.getLayoutParams().width = screenHeight / 6;
        faceAppButton.getLayoutParams().height = screenHeight / 6;
        //load the banner ad when ads are enabled
        if(adsEnabled){
           loadBannerAd();
        }
        //faceApp click listener
        faceAppButton.setOnClickListener(new FaceAppClickListener(
                this));
        //photoApp click listener
        photoAppButton.setOnClickListener(new PhotoAppClickListener(this));

        //Create Custom directory to store the files.
        File dir = new File(
                Environment.getExternalStorageDirectory() + File.separator + "myDir" + File.separator);
        // mkdirs also creates missing parent folders; on later launches the existing folder is
        // reused.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Every capture goes to this same name, so each new photo overwrites the previous one.
        photoFile = new File(dir, "myPicName.jpg");
        //Camera click listener
        cameraButton.setOnClickListener(new MainCameraListener(this));
        //Gallery click listener
        galleryButton.setOnClickListener(new MainGalleryListener(this));

    }
    //This function will be called to pick an image from gallery or camera
    public void pickImage(String src) {
        // From API 23 permissions are granted at run time, so the request goes through Dexter and
        // src is passed on to ImagePermissionListener; below that, install-time permissions apply
        // and the intent is launched directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Dexter.withActivity(this)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .withListener(new ImagePermissionListener(this, src))
                    .withErrorListener(new PermissionErrorListener(this))
                    .onSameThread()
                    .check();

        } else {
            //if from gallery
            if (src.equalsIgnoreCase("gallery")) {
                // Any src other than "gallery" (ignoring case) takes the camera branch; request
                // code 0 marks a gallery pick in onActivityResult.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 0);
            } else {
                //if from Camera
                // The authority must match the declared FileProvider. The same authority is used
                // again when reading the result.
                Uri photoUri= FileProvider.getUriForFile(this,"com.BelraTor.BirdsPhotoFrame",photoFile);
                // The camera writes the full image to photoUri instead of returning it in the
                // result intent; code 1888 routes the result to the camera branch.
                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(captureIntent, 1888);
            }
        }

    }
    /**
     * showInterstitial
     * Loads the interstitial ad while a progress dialog is shown
     * */
    public void showInterstitial(){
        // The dialog cannot be cancelled by the user and is not dismissed in this method.
        progressDialog=ProgressDialog.show(this,null,"Please wait..",false,false);
        handler=new Handler();
        // splashRunnable runs 500 ms later on the handler's thread, the main thread when called
        // from onCreate.
        handler.postDelayed(splashRunnable,500);
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        interstitialAd.loadAd(adRequest);

        // Close and other ad events are delivered to AdClosedListener, which is given this
        // activity.
        interstitialAd.setAdListener(new AdClosedListener(this));
    }
    int counter=0;
   /**
    * Created once at field initialisation, so every showInterstitial call posts this same
    * instance.
    */
   Runnable splashRunnable=new LoadingTimeoutTask(this);
    //oncreate method for the class
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //check whether ads are to be shown

        prefs=new ConnectionChecker(getApplicationContext());
        adsEnabled=prefs.isAdsEnabled();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        // Height of the window
        screenHeight = metrics.heightPixels;
        // On the ads path the layout is not inflated here, so the views and photoFile stay null
        // until setContentView and initViews run elsewhere.
        if (adsEnabled) {
            showInterstitial();

        }
        else {
                setContentView(R.layout.activity_main);
            initViews();
        }
    }

    // All the result from child activities are passed through it

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        // Only RESULT_OK is acted on; a cancelled pick or capture leaves the screen unchanged.
        switch (resultCode) {
            case RESULT_OK:
                try {
                    //get the image from gallery/camera
                    if (requestCode == 0 && resultCode == RESULT_OK) {
                        // Gallery results carry the content URI as the intent data; getBitmap
                        // decodes the whole image into memory.
                        Uri selectedImage = imageReturnedIntent.getData();
                        BitmapHolder.image= MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImage);
                        Intent saveIntent=new Intent(MainActivity.this,SaveActivity.class);
                        // If SaveActivity is already in the task, it and every activity above it
                        // are finished and a fresh instance is started, because SINGLE_TOP is not
                        // set.
                        saveIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(saveIntent);
                    } else if (requestCode == 1888 && resultCode == RESULT_OK) {
                        // Camera results return no data, so the URI is rebuilt from photoFile with
                        // the same authority used in pickImage.
                        Uri contentUri = FileProvider.getUriForFile(this,
                                "com.BelraTor.BirdsPhotoFrame",
                                photoFile);
                        BitmapHolder.image= MediaStore.Images.Media.getBitmap(getContentResolver(), contentUri);
                        Intent saveIntent=new Intent(MainActivity.this,SaveActivity.class);
                        startActivity(saveIntent);
                    }
                } catch (Exception e) {
                    // A failure in either branch ends here with a short toast, and SaveActivity is
                    // not started.
                    Toast.makeText(this, "Could not open the image", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
