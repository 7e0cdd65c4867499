// Stand-in for the image picker's crop view (com.lzy.imagepicker): only its frame shapes.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
