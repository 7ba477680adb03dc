/*
 * Masks displayed text: getTransformation wraps the source in a CharSequence whose every character
 * is the replacement char and whose length is either the source length or a fixed length. Each
 * constructor sets one of the two, leaving '*' or the source length as the other.
 */
package com.zs.paypay.modulebase.view;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Arrays;

public class MyReplacementTransformationMethod implements TransformationMethod {
        /**
         * 替换成的字符
         */
        private char replacement = '*';
        /**
         * A value of -1 means no fixed length, so the masked text is as long as the source.
         */
        private int replacementLength = -1;
        public MyReplacementTransformationMethod(char replacement) {
            this.replacement = replacement;
        }
        public MyReplacementTransformationMethod(int replacementLength) {
            this.replacementLength = replacementLength;
        }
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            // The wrapper reads the source length on each call, so text typed later is counted
            // without a new transformation; with a fixed length of 6, any input, even "12", shows
            // as "******".
            return new PasswordCharSequence(source, replacement,replacementLength);
        }
        @Override
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        }
        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;
            private char mReplacement = '*';
            private int mReplaceLength = -1;

            public PasswordCharSequence(CharSequence source, char replacement) {
                this.mSource = source;
                this.mReplacement = replacement;
            }
            public PasswordCharSequence(CharSequence source, char replacement, int replaceLength) {
              this.mSource = source;
              this.mReplacement = replacement;
              if(replaceLength != -1) {
                this.mReplaceLength = replaceLength;
              }

              }
            @Override
            public char charAt(int index) {
                // The index is not checked, so any position returns the replacement char.
                return mReplacement;
            }
            @Override
            public int length() {
                return mReplaceLength != -1 ? mReplaceLength : mSource.length();
            }
            @Override
            public CharSequence subSequence(int start, int end) {
                // Sub-sequences are masked too, and as long as the range asked for.
                char[] masked = new char[end - start];
                Arrays.fill(masked, mReplacement);
                return new String(masked);
            }
        }
    }
