// Stand-in for com.denzcoskun.imageslider (image slider), which no registry here serves:
// taps on a slide, given by its index in the image list.
package com.denzcoskun.imageslider.interfaces;

public interface ItemClickListener {

    void onItemSelected(int position);

    void doubleClick(int position);
}
