/*
 * Editing screen where a photo sits under a frame overlay, can be recoloured by ten filters, and
 * is saved by capturing the whole composed layout as a JPEG. onCreate takes the photo from the
 * shared BitmapHolder.image, sizes the side buttons and filter thumbnails from the screen's
 * dimensions, and hands most buttons to helper listeners. currentBitmap stays the base picture
 * that each filter starts from, while the view shows a filtered copy. onActivityResult takes
 * either a new frame position (request 1000) or a new photo (request 7). onResume loads an
 * interstitial ad only when a connection was found at creation.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveActivity extends Activity implements View.OnClickListener{

    HorizontalScrollView buttonScroller;

    ImageView photoView;
    ImageView frameView;
    Button filtersButton;
    Button framesButton;
    Button galleryButton;
    Button stickersButton;
    Button textButton;
    Button saveButton;
    Button shareButton;
    Button wallpaperButton;
    /**
     * Latest photo decoded from the picker, after any rotation.
     */
    Bitmap selectedBitmap;
    /**
     * Base picture that every filter reads; it is set in onCreate and again when a new photo is
     * picked.
     */
    Bitmap currentBitmap;
    Gallery stickerGallery;
    LinearLayout buttonLayout;
    InterstitialAd interstitialAd;
    boolean connected;
    ConnectionChecker connectionChecker;
    public File saveFolder;
    /**
     * Most recent file written by saveCurrentView.
     */
    File savedFile;
    RelativeLayout mainLayout;


    Typeface fontTypeface;
    int screenWidth;
    int screenHeight;
    Boolean loading = false;
    /**
     * Position in frameImages of the frame on screen, set from the frame picker's result.
     */
    int frameIndex;
    int pendingIndex;

    String[] labels;

    /**
     * Frame drawables indexed by the position that comes back under request code 1000; index 0 is
     * the frame shown at start.
     */
    public Integer[] frameImages = new Integer[]{

            R.drawable.mf1, R.drawable.mf2, R.drawable.mf3, R.drawable.mf4,
            R.drawable.mf5, R.drawable.mf6, R.drawable.mf7, R.drawable.mf8,
            R.drawable.mf9, R.drawable.mf10, R.drawable.mf11, R.drawable.mf12,
            R.drawable.mf13, R.drawable.mf14
    };


    MySortView sortView;

    @Override
    protected void onActivityResult(int requestCode, int resultCode,

                                    Intent data) {
                                        
        super.onActivityResult(requestCode, resultCode, data);
        // A result from the frame picker carries the chosen position under "frmspos"; if that
        // extra is missing the position falls back to 1, the second frame.
        if (requestCode == 1000 && resultCode == RESULT_OK){

            frameIndex = data.getIntExtra("frmspos", 1);
            frameView.setImageResource(frameImages[frameIndex]);
        }
     else if (requestCode == 7 && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // Resolves the picked content URI to a file path through the DATA column, so the file
            // can be decoded directly from disk.
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = getContentResolver().query(selectedImage,filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
           BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 2 decodes at half width and half height, a quarter of the pixels; a
            // 4000x3000 photo loads as 2000x1500.
            options.inSampleSize = 2;
            selectedBitmap = BitmapFactory.decodeFile(picturePath, options);

            // getImageOrientation returns -1 when the query matches no single row; only a positive
            // stored rotation turns the photo.
            if (getImageOrientation(getApplicationContext(), selectedImage) > 0){
                Matrix matrix = new Matrix();
                // Rotates by the stored degrees with filtering on; a rotation of 90 turns a
                // 2000x1500 bitmap into 1500x2000.
                matrix.postRotate(getImageOrientation(getApplicationContext(), selectedImage));
                selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(),
                        selectedBitmap.getHeight(), matrix, true);
            }
            // The holder and currentBitmap both end up pointing at the new photo, so later filters
            // start from it rather than the earlier picture.
            BitmapHolder.image = selectedBitmap;
            currentBitmap = BitmapHolder.image;
            photoView.setImageBitmap(currentBitmap);
        }

    }



    ImageView filterView1;
    ImageView filterView2;
    ImageView filterView3;
    ImageView filterView4;
    ImageView filterView5;
    ImageView filterView6;
    ImageView filterView7;
    ImageView filterView8;
    ImageView filterView9;
    ImageView filterView10;


    /**
     * Returns the stored rotation in degrees for the image, or -1 unless the query yields exactly
     * one row. The cursor is closed on both paths.
     */
    public static int getImageOrientation(Context inContext, Uri photoUri) {
        // Only the ORIENTATION column is requested, so column 0 of the single row holds the
        // rotation.
        Cursor cursor = inContext.getContentResolver().query(photoUri, new String[] { MediaStore.Images.ImageColumns.ORIENTATION },
                null, null, null);

        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }

        cursor.moveToFirst();
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {           //convert drawable to bitmap

        // A BitmapDrawable hands back its own backing bitmap instead of drawing a new one.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Drawables that report no intrinsic width, such as plain colour fills returning -1, get
        // width 1 so that createBitmap receives a positive size.
        if (intrinsicWidth <= 0) {
            intrinsicWidth = 1;
        }
        intrinsicHeight = 30;
        // Any other drawable is drawn into an ARGB bitmap of its width by 30 pixels, and setBounds
        // stretches it to fill that bitmap.
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }


    public Integer[] stickerImages = new Integer[] {
            R.drawable.st1, R.drawable.st2, R.drawable.st3, R.drawable.st4,
            R.drawable.st5, R.drawable.st6, R.drawable.st7, R.drawable.st8,
            R.drawable.st9, R.drawable.st10, R.drawable.st11, R.drawable.st12,
            R.drawable.st13, R.drawable.st14  };


    int selectedSticker = 0;

    static void saveBitmapAsPng(Bitmap bitmap, String dirName, String fileName) {                //save bitmap as png

        // Any failure, from making the folder to writing the bytes, is swallowed, so callers get
        // no sign of whether the file was written.
        try {
            File baseFile = Environment.getExternalStorageDirectory();
            File outputDir = new File(baseFile, dirName);
            // mkdirs creates any missing parent folders and has no effect when the folder already
            // exists.
            outputDir.mkdirs();
            File outputFile = new File(outputDir, fileName + ".png");
            String outputPath = outputFile.getAbsolutePath();
            FileOutputStream fileOutputStream = new FileOutputStream(outputPath);
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception ignored) {

        }
    }

    /**
     * Broadcasts a media-scanner request for the file's URI so that the system media index picks
     * up the newly written image.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    @Override
    public void onClick(View v) {           //listen to filter button clicks and apply relevent filter
        Bitmap filtered;
        Bitmap filteredCopy;
        // Each case filters currentBitmap, not the image on screen, so filters never stack on each
        // other. ef1 simply puts the unfiltered base back, and every other case shows a bitmap
        // copied from the filter's result.
        switch (v.getId()) {
            case R.id.ef1:
                photoView.setImageBitmap(null);
                photoView.setImageBitmap(currentBitmap);
                break;
            case R.id.ef2:
                photoView.setImageBitmap(null);
                filtered = ImageFilters.applyEffect2(currentBitmap, 50);
                filteredCopy = Bitmap.createBitmap(filtered);
                photoView.setImageBitmap(filteredCopy);
                break;

            case R.id.ef3:
                photoView.setImageBitmap(null);
                filtered = ImageFilters.applyEffect3(currentBitmap);
                filteredCopy = Bitmap.createBitmap(filtered);
                photoView.setImageBitmap(filteredCopy);
                break;

            case R.id.ef4:
                photoView.setImageBitmap(null);
                filtered = ImageFilters.applyEffect4(currentBitmap);
                filteredCopy = Bitmap.createBitmap(filtered);
                photoView.setImageBitmap(filteredCopy);
                break;

            case R.id.ef5:
                photoView.setImageBitmap(null);
                filtered = ImageFilters.applyEffect5(currentBitmap);
                filteredCopy = Bitmap.createBitmap(filtered);
                photoView.setImageBitmap(filteredCopy);
                break;

            case R.id.ef6:
                photoView.setImageBitmap(null);
                filtered = ImageFilters.applyEffect6(currentBitmap, 50);
                filteredCopy = Bitmap.createBitmap(filtered);
                photoView.setImageBitmap(filteredCopy);
                break;

            case R.id.ef7:
                photoView.setImageBitmap(null);
                filtered = ImageFilters.applyEffect7(currentBitmap);
                filteredCopy = Bitmap.createBitmap(filtered);
                photoView.setImageBitmap(filteredCopy);
                break;


            case R.id.ef8:
                photoView.setImageBitmap(null);
                filtered = ImageFilters.applyEffect8(currentBitmap);
                filteredCopy = Bitmap.createBitmap(filtered);
                photoView.setImageBitmap(filteredCopy);
                break;

            case R.id.ef9:
                photoView.setImageBitmap(null);
                filtered = ImageFilters.applyEffect9(currentBitmap, Color.GREEN);
                filteredCopy = Bitmap.createBitmap(filtered);
                photoView.setImageBitmap(filteredCopy);
                break;

            case R.id.ef10:
                photoView.setImageBitmap(null);
                filtered = ImageFilters.applyEffect10(currentBitmap);
                filteredCopy = Bitmap.createBitmap(filtered);
                photoView.setImageBitmap(filteredCopy);
                break;



        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The save layout has to be set before any findViewById below, since those lookups search
        // this content view.
        setContentView(R.layout.save);

        connectionChecker = new ConnectionChecker(getApplicationContext());

        // Connectivity is checked once, here; onResume reads this value to decide whether to
        // create and load an ad.
        connected = connectionChecker.isConnected();
        frameView = findViewById(R.id.frmimg);
        photoView = findViewById(R.id.galimg);

        frameView.setImageResource(R.drawable.mf1);
        // The photo arrives through the shared BitmapHolder.image rather than the intent, and it
        // becomes the base for every filter.
        currentBitmap = BitmapHolder.image;
        photoView.setImageBitmap(currentBitmap);

        photoView.setOnTouchListener(new ImageMatrixTouchListener());
        stickersButton = findViewById(R.id.btnstickers);
        saveButton = findViewById(R.id.btnsave);
        filtersButton = findViewById(R.id.btnfilters);
        shareButton = findViewById(R.id.btnshare);
        galleryButton = findViewById(R.id.btngallery2);
        framesButton = findViewById(R.id.btnframes);
        wallpaperButton = findViewById(R.id.btnwall);
        textButton = findViewById(R.id.btntext);
        buttonLayout = findViewById(R.id.btnslin);
        stickerGallery = findViewById(R.id.galstickers);

        sortView = findViewById(R.id.photo_sortr_view);

        mainLayout = findViewById(R.id.mainrl);
        buttonScroller = findViewById(R.id.hrsroll);

        filterView1 = findViewById(R.id.ef1);
        filterView2 = findViewById(R.id.ef2);
        filterView3 = findViewById(R.id.ef3);
        filterView4 = findViewById(R.id.ef4);
        filterView5 = findViewById(R.id.ef5);
        filterView6 = findViewById(R.id.ef6);
        filterView7 = findViewById(R.id.ef7);
        filterView8 = findViewById(R.id.ef8);
        filterView9 = findViewById(R.id.ef9);
        filterView10 = findViewById(R.id.ef10);

        // All ten filter thumbnails share this activity's onClick, which switches on the clicked
        // view's id.
        filterView1.setOnClickListener(this);
        filterView2.setOnClickListener(this);
        filterView3.setOnClickListener(this);
        filterView4.setOnClickListener(this);
        filterView5.setOnClickListener(this);
        filterView6.setOnClickListener(this);
        filterView7.setOnClickListener(this);
        filterView8.setOnClickListener(this);
        filterView9.setOnClickListener(this);
        filterView10.setOnClickListener(this);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        // Saved images go to a folder under the external storage root, created here if missing so
        // that saveCurrentView can write into it.
        saveFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Miss You Photo Frames HD");
        if(!saveFolder.exists())
            saveFolder.mkdirs();

        // Button sizes follow the screen height. On a 1920-pixel-high screen the column is 240
        // wide and each button is 147 square, except the wallpaper button at 137 by 147.
        buttonLayout.getLayoutParams().width = screenHeight/8;
        buttonLayout.getLayoutParams().height = screenHeight;

        filtersButton.getLayoutParams().width = screenHeight/13;
        filtersButton.getLayoutParams().height = screenHeight/13;
        framesButton.getLayoutParams().width = screenHeight/13;
        framesButton.getLayoutParams().height = screenHeight/13;
        galleryButton.getLayoutParams().width = screenHeight/13;
        galleryButton.getLayoutParams().height = screenHeight/13;
        stickersButton.getLayoutParams().width = screenHeight/13;
        stickersButton.getLayoutParams().height = screenHeight/13;
        textButton.getLayoutParams().width = screenHeight/13;
        textButton.getLayoutParams().height = screenHeight/13;
        saveButton.getLayoutParams().width = screenHeight/13;
        saveButton.getLayoutParams().height = screenHeight/13;
        shareButton.getLayoutParams().width = screenHeight/13;
        shareButton.getLayoutParams().height = screenHeight/13;
        wallpaperButton.getLayoutParams().width = screenHeight/14;
        wallpaperButton.getLayoutParams().height = screenHeight/13;

        // Filter thumbnails follow the screen width instead: a width of 1080 divided by 14 gives
        // 77-pixel squares.
        filterView1.getLayoutParams().width = screenWidth/14;
        filterView1.getLayoutParams().height = screenWidth/14;
        filterView2.getLayoutParams().width = screenWidth/14;
        filterView2.getLayoutParams().height = screenWidth/14;
        filterView3.getLayoutParams().width = screenWidth/14;
        filterView3.getLayoutParams().height = screenWidth/14;
        filterView4.getLayoutParams().width = screenWidth/14;
        filterView4.getLayoutParams().height = screenWidth/14;
        filterView5.getLayoutParams().width = screenWidth/14;
        filterView5.getLayoutParams().height = screenWidth/14;
        filterView6.getLayoutParams().width = screenWidth/14;
        filterView6.getLayoutParams().height = screenWidth/14;
        filterView7.getLayoutParams().width = screenWidth/14;
        filterView7.getLayoutParams().height = screenWidth/14;
        filterView8.getLayoutParams().width = screenWidth/14;
        filterView8.getLayoutParams().height = screenWidth/14;
        filterView9.getLayoutParams().width = screenWidth/14;
        filterView9.getLayoutParams().height = screenWidth/14;
        filterView10.getLayoutParams().width = screenWidth/14;
        filterView10.getLayoutParams().height = screenWidth/14;

        sortView.setVisibility(View.GONE);

        // The asset font is kept in fontTypeface so that createTextBitmap draws with it.
        fontTypeface = Typeface.createFromAsset(getAssets(), "fonts/type1.otf");


        // Passing screenWidth as size makes each sticker cell screenWidth/13 square inside
        // ImageAdapter.
        ImageAdapter imageAdapter = new ImageAdapter(getApplicationContext(), screenWidth, stickerImages, "stickers");

        stickerGallery.setAdapter(imageAdapter);

                                                                        // onclick listener for all buttons
        stickersButton.setOnClickListener(new StickerButtonListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
        filtersButton.setOnClickListener(new FilterClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        galleryButton.setOnClickListener(new GalleryButtonListener(this));
        wallpaperButton.setOnClickListener(new WallClickListener(this));
        textButton.setOnClickListener(new TextClickListener(this));
        stickerGallery.setOnItemClickListener(new StickerItemClickListener(this));
        framesButton.setOnClickListener(new OpenFramesClickListener(this));

    }

    /**
     * Renders one line of text in fontTypeface into a bitmap just big enough to hold it. Width is
     * the measured advance rounded to the nearest pixel, and height is ascent plus descent.
     * Because ascent is negative, baseline = -ascent puts the top of the tallest glyph at y = 0.
     * For example, an ascent of -37.1 and a descent of 9.8 give baseline 37.1 and height 47. Text
     * must be non-empty, since a zero width makes createBitmap throw.
     */
    public Bitmap createTextBitmap( String text, float textSize, int textColor)
    {
        float baseline;
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTypeface(fontTypeface);
        paint.setTextAlign(Paint.Align.LEFT);
            baseline = -paint.ascent() ;
            Bitmap bitmap = Bitmap.createBitmap((int) (paint.measureText(text) + 0.5f),
                    (int) (baseline + paint.descent() + 0.5f),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawText(text, 0, baseline, paint);

            return bitmap;
    }

    /**
     * Captures mainLayout as it is drawn, with frame, photo and overlays together, and writes it
     * to saveFolder as a JPEG at quality 100, then asks the media scanner to index the file.
     */
    void saveCurrentView()
    {

        // The drawing cache must be enabled before getDrawingCache builds it. The capture is
        // copied with createBitmap before the cache is disabled, because disabling it destroys the
        // cached bitmap.
        mainLayout.setDrawingCacheEnabled(true);

        Bitmap capture = Bitmap.createBitmap(mainLayout.getDrawingCache());
        mainLayout.setDrawingCacheEnabled(false);

        // The current time in milliseconds prefixes the name, so saves made at different moments
        // go to different files.
        savedFile = new File(saveFolder.getAbsolutePath(), String.valueOf(System.currentTimeMillis()) + "Miss You PF.jpg");
        if (!savedFile.exists()) {
            try {
                // A failure to create the file is only printed; the write below then meets its own
                // error and shows the failure message.
                savedFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            // A file that can't be written prints a trace and shows a failure message instead of
            // the success one.
            FileOutputStream outputStream = new FileOutputStream(savedFile);
            capture.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            scanMediaFile(savedFile);
            Toast.makeText(this, "Image Save succesfully", Toast.LENGTH_SHORT).show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Image could not be saved", Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        sortView.release();
    }

    /**
     * Any exception from building or loading the request is printed, and the screen carries on
     * without an ad.
     */
    private void loadInterstitialAd() {
        try {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new ad object is built on every resume while connected, so each return to this screen
        // starts a fresh load, and AdLoadListener receives that ad's events.
        if (connected) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.fullscreen_id));

            loadInterstitialAd();
            interstitialAd.setAdListener(new AdLoadListener(this));
        }
    }
}
