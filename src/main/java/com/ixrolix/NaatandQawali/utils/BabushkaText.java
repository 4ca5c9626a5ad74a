/*
 * Builds styled text in a TextView from an ordered list of Piece objects. Each Piece is made
 * through its Builder, which defaults the size to 1 and the style to Typeface.NORMAL. addPiece
 * only appends to the list; display rebuilds the whole text from every piece added so far and sets
 * it on the view.
 */
package com.ixrolix.NaatandQawali.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;

/**
 * A TextView built from pieces, each with its own colour, relative size and style. Add the
 * pieces, then call display() to show them.
 */
public class BabushkaText extends AppCompatTextView {

    /**
     * Pieces are never removed here, so each display call shows everything added since the view
     * was created.
     */
    private final ArrayList<Piece> pieces = new ArrayList<>();

    public BabushkaText(Context context) {
        super(context);
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    /** Shows the pieces added so far, in order. */
    public void display() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Piece piece : pieces) {
            // Each piece's span covers exactly its own characters. For example, "Hi " and then
            // "there" give the ranges 0–3 and 3–8.
            int start = text.length();
            text.append(piece.text);
            int end = text.length();
            // A null Integer means no colour was chosen, so no ForegroundColorSpan is added and
            // the view's own text colour shows through.
            if (piece.textColor != null) {
                text.setSpan(new ForegroundColorSpan(piece.textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The size and style spans are always applied. With the defaults (1f and NORMAL) they
            // leave that piece looking the same as the view's plain text.
            text.setSpan(new RelativeSizeSpan(piece.textSizeRelative), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new StyleSpan(piece.style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }

    /**
     * One run of text. Without textColor it keeps the view's colour; the size defaults to 1 and the
     * style to normal.
     */
    public static class Piece {

        private final String text;
        /**
         * An Integer rather than an int, so that null can mean "not set", unlike every colour int
         * value.
         */
        private final Integer textColor;
        private final float textSizeRelative;
        private final int style;

        private Piece(Builder builder) {
            text = builder.text;
            textColor = builder.textColor;
            textSizeRelative = builder.textSizeRelative;
            style = builder.style;
        }

        public static class Builder {

            private final String text;
            private Integer textColor;
            private float textSizeRelative = 1f;
            private int style = Typeface.NORMAL;

            public Builder(String text) {
                this.text = text;
            }

            public Builder textColor(int textColor) {
                this.textColor = textColor;
                return this;
            }

            public Builder textSizeRelative(float textSizeRelative) {
                this.textSizeRelative = textSizeRelative;
                return this;
            }

            public Builder style(int style) {
                this.style = style;
                return this;
            }

            public Piece build() {
                return new Piece(this);
            }
        }
    }
}
