/*
 * Validator for form EditText fields that accepts text whose length lies in the inclusive range
 * from to to, for example 3 to 8 accepts lengths 3 and 8. Its error message is a string resource
 * formatted with both bounds.
 */
package cn.fenvonor.news.util;

import android.content.Context;
import android.widget.EditText;

import cn.fenvonor.news.R;

import com.andreabaccega.formedittextvalidator.Validator;

public class LengthValidator extends Validator {
    private int from;
    private int to;

    public LengthValidator(Context context, int from, int to) {
        super(String.format(context.getString(R.string.error_length_not_in_range), from, to));
        this.from = from;
        this.to = to;
    }

    @Override
    public boolean isValid(EditText et) {
        int length = et.getText().length();
        return length >= from && length <= to;
    }
}
