/*
 * Formats a number in an EditText with thousands commas as the user types. afterTextChanged
 * detaches the watcher and adds a leading 0 before a leading dot or drops a leading zero. It then
 * strips existing commas with removeCommas, regroups the digits with formatNumber, and moves the
 * cursor to the end before reattaching the watcher.
 */
package app.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.StringTokenizer;

public final class ThousandsTextWatcher implements TextWatcher {
    public EditText editText;

    public ThousandsTextWatcher(EditText et) {
        this.editText = et;
    }

    /**
     * Groups the integer part by threes from the right and appends the part after the dot
     * unchanged. For example, 1234567.89 splits into 1234567 and 89, is read backwards as
     * 765,432,1, reversed to 1,234,567 and rejoined as 1,234,567.89. An empty string throws at
     * charAt.
     */
    public static String formatNumber(String str) {
        String decimalPart = "";
        StringTokenizer dot = new StringTokenizer(str, ".");
        if (dot.countTokens() > 1) {
            str = dot.nextToken();
            decimalPart = dot.nextToken();
        }
        int k = 0;
        int i = str.length() - 1;
        char[] buffer = str.toCharArray();
        // Built backwards, a comma after every third digit, then reversed
        StringBuffer out = new StringBuffer();
        // A trailing dot, as in 123., yields only one token and so stays in str. It is copied to
        // the output first and skipped by the digit loop.
        if (str.charAt(str.length() - 1) == '.') {
            i--;
            out.append(".");
        }
        while (i >= 0) {
            if (k == 3) {
                out.append(",");
                k = 0;
            }
            k++;
            out.append(buffer[i]);
            i--;
        }
        String res = out.reverse().toString();
        if (decimalPart.length() > 0) {
            res += "." + decimalPart;
        }
        return res;
    }
    public static String removeCommas(String input){
        if(input.contains(",")){
            return input.replace(",", "");
        }else{
            return input;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Detached so that the setText calls below do not call this method again. Both the
            // normal path and the catch reattach it.
            editText.removeTextChangedListener(this);
            String value = editText.getText().toString();
            if (value != null && !value.equals("")) {
                if (value.startsWith(".")) {
                    // For example, .5 becomes 0.5.
                    editText.setText("0" + value);
                }
                // A leading zero is dropped. A lone "0" leaves an empty string, which formatNumber
                // throws on; the catch below then re-attaches the watcher.
                if (value.startsWith("0") && !value.startsWith("0.")) {
                    // For example, 05 becomes 5. Input starting with 0. is left alone, so 0.5
                    // keeps its zero.
                    editText.setText(value.substring(1));

                }
                String str = editText.getText().toString();
                str = removeCommas(str);
                if (!value.equals(""))
                    editText.setText(formatNumber(str));
                // setText moves the cursor, so it is placed after the last character to keep
                // typing at the end.
                editText.setSelection(editText.getText().toString().length());
            }
            editText.addTextChangedListener(this);
        }
        catch (Exception e) {
            e.printStackTrace();
            editText.addTextChangedListener(this);
        }
    }
}
