package com.BelraTor.BirdsPhotoFrame;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Handles pan, pinch zoom and rotation. All state is kept in static fields, so every instance
 * shares one transform.
 */
public class ImageMatrixTouchListener implements View.OnTouchListener {
 // these matrices will be used to scale points of the image (shared by all instances)
 static Matrix matrix = new Matrix();
 static Matrix savedMatrix = new Matrix();
 
 // The 3 states (events) which the user is trying to perform
 static int NONE = 0;
 static int DRAG = 1;
 static int ZOOM = 2;
 static int mode = NONE;
 
 // these PointF objects are used to record the point(s) the user is touching
 static PointF start = new PointF();
 static PointF mid = new PointF();
 static float oldDist = 1f;
static float[] lastEvent = null;
static float startAngle = 0;
static float angle=0;
 @Override
 public boolean onTouch(View v, MotionEvent rawEvent) {
  ImageView view = (ImageView) v;
   
   /** build a description of the event */
   dumpEvent(rawEvent);
   
   /** Handle touch events here... */
   switch (rawEvent.getAction() & MotionEvent.ACTION_MASK) {
         case MotionEvent.ACTION_DOWN: 
          // Each move rebuilds the matrix from this snapshot, so offsets do not pile up from event
          // to event.
          savedMatrix.set(matrix);
          start.set(rawEvent.getX(), rawEvent.getY());
          mode = DRAG;
          break;
         case MotionEvent.ACTION_POINTER_DOWN:
             oldDist = spacing(rawEvent);
             // Finger spacing of 10 px or less is ignored, which avoids huge scale factors. In
             // that case the mode stays DRAG.
             if (oldDist > 10f) {
                 savedMatrix.set(matrix);
                 midPoint(mid, rawEvent);
                 mode = ZOOM;
             }
      /** So we can work the angle */
      lastEvent = new float[4];
      lastEvent[0] = rawEvent.getX(0);
      lastEvent[1] = rawEvent.getX(1);
      lastEvent[2] = rawEvent.getY(0);
      lastEvent[3] = rawEvent.getY(1);
      startAngle = calculateAngle(rawEvent);
             break;
         case MotionEvent.ACTION_UP:
         case MotionEvent.ACTION_POINTER_UP:
             // Lifting any finger ends the whole gesture and turns off rotation.
             mode = NONE;
      /** Clear our angle array */
      lastEvent=null;
             break;
         case MotionEvent.ACTION_MOVE:
             if (mode == DRAG) {
     /** Pan the image */
                 matrix.set(savedMatrix);
                 matrix.postTranslate(rawEvent.getX() - start.x, rawEvent.getY() - start.y);
             }
             else if (mode == ZOOM) {
     /** Pinch zooming */
                 float newDist = spacing(rawEvent);
                 if (newDist > 10f) {
                     matrix.set(savedMatrix);
                     // For example, fingers moving apart from 100 to 150 px give a scale of 1.5
                     // about the midpoint.
                     float scale = newDist / oldDist;
                     matrix.postScale(scale, scale, mid.x, mid.y);
                 }
    // Rotation is added on top of the rebuilt scale on each move. This runs only in ZOOM mode.
    if (lastEvent != null) {
     /** Calculate the angle */
     angle = calculateAngle(rawEvent);
     /** Rotate by the change in angle around the view centre */
     matrix.postRotate(angle-startAngle, view.getMeasuredWidth()/2, view.getMeasuredHeight()/2);
    }
             }
             break;
   }
   
   // The matrix is applied after every event. Returning true keeps the rest of the gesture coming
   // to this listener.
   view.setImageMatrix(matrix);
   return true; // indicate event was handled
  }
 
 /** Determine the space between the first two fingers */
    @SuppressLint("FloatMath") private float spacing(MotionEvent event) {
     float x = event.getX(0) - event.getX(1);
     float y = event.getY(0) - event.getY(1);
     return (float)Math.sqrt(x * x + y * y);
      }

    /** Calculate the mid point of the first two fingers */
    private void midPoint(PointF point, MotionEvent event) {
     float x = event.getX(0) + event.getX(1);
     float y = event.getY(0) + event.getY(1);
     point.set(x / 2, y / 2);
     }

    /** Build a text description of an event; the result is not output */
    private void dumpEvent(MotionEvent event) {
     // Indexed by action code, and only codes 0 to 9 have entries.
     String names[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,
       "POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" };
     StringBuilder sb = new StringBuilder();
     int action = event.getAction();
     int actionCode = action & MotionEvent.ACTION_MASK;
     sb.append("event ACTION_" ).append(names[actionCode]);
     if (actionCode == MotionEvent.ACTION_POINTER_DOWN
         || actionCode == MotionEvent.ACTION_POINTER_UP) {
         // The pointer id comes from the action bits above ACTION_POINTER_ID_SHIFT.
         sb.append("(pid " ).append(action >> MotionEvent. ACTION_POINTER_ID_SHIFT );
         sb.append(")" );
         }
     sb.append("[" );
     for (int i = 0; i < event.getPointerCount(); i++) {
         sb.append("#" ).append(i);
         sb.append("(pid " ).append(event.getPointerId(i));
         sb.append(")=" ).append(( int) event.getX(i));
         sb.append("," ).append(( int) event.getY(i));
         if (i + 1 < event.getPointerCount())
         sb.append(";" );
         }
     sb.append("]" );
     }

    /** Determine the angle between the first two fingers */
    private float calculateAngle(MotionEvent event) {
      double deltaX = (event.getX(0) - event.getX(1));
      double deltaY = (event.getY(0) - event.getY(1));
      // atan2 gives an angle in the range -180 to 180 degrees once converted.
      double radians = Math.atan2(deltaY, deltaX);
      return (float)Math.toDegrees(radians);
      }
}
