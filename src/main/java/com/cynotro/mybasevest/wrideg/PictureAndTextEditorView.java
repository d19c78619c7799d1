/*
 * Editable text field that embeds local images as ImageSpans on one-character placeholders, then
 * splits its content back into text paragraphs and image paths in document order. insertBitmap
 * downsamples and scales each image to the field width and puts it on its own line;
 * getmContentList recovers each path from the span's source string.
 */
package com.cynotro.mybasevest.wrideg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.cynotro.mybasevest.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 图文编辑框：insertBitmap 在光标处插入一张本地图片（独占一行），
 * getmContentList 按顺序返回文字段落和图片路径（空白文字不计）
 */
public class PictureAndTextEditorView extends AppCompatEditText {

    //每张图片在文本中占一个字符
    private static final String IMAGE_CHAR = "\uFFFC";

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void insertBitmap(String path) {
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth <= 0) {
            // Before layout the width is zero, so the screen width bounds the image instead.
            maxWidth = getResources().getDisplayMetrics().widthPixels;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the halved width still reaches maxWidth: 4000 wide into
        // 1000 gives inSampleSize 4, decoding 1000 wide.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            LogUtils.e("图片读取失败==>" + path);
            return;
        }
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        int width = Math.min(bitmap.getWidth(), maxWidth);
        // Height keeps the aspect ratio in integer math: a 1000x750 bitmap into 800 gives 800x600.
        drawable.setBounds(0, 0, width, bitmap.getHeight() * width / bitmap.getWidth());
        SpannableString image = new SpannableString(IMAGE_CHAR);
        image.setSpan(new ImageSpan(drawable, path), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        Editable editable = getText();
        // With no cursor the selection start is -1, so insertion falls back to the start of the
        // text.
        int index = Math.max(getSelectionStart(), 0);
        // A line break is added only when the cursor is not already at a line start, so the image
        // always begins a line.
        if (index > 0 && editable.charAt(index - 1) != '\n') {
            editable.insert(index++, "\n");
        }
        editable.insert(index++, image);
        editable.insert(index++, "\n");
        setSelection(index);
    }

    public List<String> getmContentList() {
        List<String> contentList = new ArrayList<>();
        final Editable text = getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        // getSpans does not promise text order, so the spans are sorted by start before the text
        // is walked.
        Arrays.sort(spans, new Comparator<ImageSpan>() {
            @Override
            public int compare(ImageSpan a, ImageSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        int start = 0;
        for (ImageSpan span : spans) {
            addText(contentList, text.subSequence(start, text.getSpanStart(span)).toString());
            contentList.add(span.getSource());
            start = text.getSpanEnd(span);
        }
        addText(contentList, text.subSequence(start, text.length()).toString());
        return contentList;
    }

    private void addText(List<String> contentList, String s) {
        // Placeholder characters with no span still attached are stripped, and whitespace-only
        // text adds nothing: "abc\n", an image, then "\n" yields just "abc" and the path.
        s = s.replace(IMAGE_CHAR, "").trim();
        if (s.length() > 0) {
            contentList.add(s);
        }
    }
}
