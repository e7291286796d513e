/*
 * Supplies a fresh ImageView for each drawable id to a list or gallery widget, with each image
 * stretched to fill its view. The mode string picks the sizing: "frames" gives padded cells half
 * of size wide and a third of size high, and any other mode gives white square cells of size/13.
 */
package com.BelraTor.BirdsPhotoFrame;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
 Context context;
 int size;
 String mode;
 public  Integer[] imageIds;

 public ImageAdapter(Context context, int size, Integer[] imageIds, String mode) {
  this.context = context;
  this.size = size;
  this.imageIds = imageIds;
  this.mode = mode;
 }

 @Override
 public int getCount() {
  return imageIds.length;
 }

 @Override
 public Object getItem(int position) {
  return imageIds.length;
 }

 @Override
 public long getItemId(int position) {
  return 0;
 }

 @Override
 public View getView(int position, View convertView, ViewGroup parent) {
  ImageView imageView = new ImageView(context);
  imageView.setScaleType(ImageView.ScaleType.FIT_XY);
  imageView.setImageResource(imageIds[position]);
  if(mode.equalsIgnoreCase("frames")){
   imageView.setPadding(10, 0, 10, 0);
   imageView.setLayoutParams(new AbsListView.LayoutParams(this.size/2, this.size/3));

  }
  else{
   // With a screen width of 1080 passed as size, each sticker cell is 83 by 83 pixels.
   imageView.setLayoutParams(new Gallery.LayoutParams(this.size/13, this.size/13));
   imageView.setBackgroundColor(Color.WHITE);
  }
  return imageView;
 }

}
