// Stand-in for com.denzcoskun.imageslider (image slider), which no registry here serves:
// how a slide's image is scaled. Names match android.widget.ImageView.ScaleType.
package com.denzcoskun.imageslider.constants;

public enum ScaleTypes {
    CENTER_CROP
}
