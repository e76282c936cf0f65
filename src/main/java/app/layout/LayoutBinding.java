/*
 * View binding whose constructor takes references to a layout's buttons, images and containers and
 * keeps them in final fields, with rootLayout exposed as the binding root.
 */
package app.layout;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class LayoutBinding implements androidx.viewbinding.ViewBinding {
   /**
    * Read only by getRoot to choose a branch, and every value leads to rootLayout.
    */
   public final int layoutVariant;

   public final Button firstButton;
   public final ImageView firstImage;
   public final Button secondButton;
   public final ImageView secondImage;
   public final LinearLayout bottomLayout;
   public final ImageView eighthImage;
   public final ImageView fifthImage;
   public final ImageView seventhImage;
   public final Button seventhButton;
   public final RelativeLayout contentLayout;
   public final Button sixthButton;
   public final RelativeLayout rootLayout;
   public final ImageView sixthImage;
   public final Button thirdButton;
   public final ImageView thirdImage;
   public final Button fifthButton;
   public final Button fourthButton;
   public final ImageView fourthImage;

   /**
    * The parameter order differs from the field order; for example fifthButton, sixthButton and
    * seventhButton come before fifthImage. Many arguments share a type, so a swapped argument
    * still compiles and binds the wrong view, and callers must follow this exact sequence.
    */
   public LayoutBinding(final RelativeLayout rootLayout, final Button firstButton, final ImageView firstImage, final Button secondButton,
                        final ImageView secondImage, final Button thirdButton,
                        final ImageView thirdImage, final Button fourthButton, final ImageView fourthImage, final Button fifthButton, final Button sixthButton, final Button seventhButton,
                        final ImageView fifthImage, final ImageView sixthImage, final ImageView seventhImage, final LinearLayout bottomLayout, final ImageView eighthImage,
                        final RelativeLayout contentLayout, final int layoutVariant) {
      this.layoutVariant = layoutVariant;
      this.rootLayout = rootLayout;
      this.firstButton = firstButton;
      this.firstImage = firstImage;
      this.secondButton = secondButton;
      this.secondImage = secondImage;
      this.thirdButton = thirdButton;
      this.thirdImage = thirdImage;
      this.fourthButton = fourthButton;
      this.fourthImage = fourthImage;
      this.fifthButton = fifthButton;
      this.sixthButton = sixthButton;
      this.seventhButton = seventhButton;
      this.fifthImage = fifthImage;
      this.sixthImage = sixthImage;
      this.seventhImage = seventhImage;
      this.bottomLayout = bottomLayout;
      this.eighthImage = eighthImage;
      this.contentLayout = contentLayout;
   }

   @Override
   public final View getRoot() {
      // Both branches return rootLayout, so a layoutVariant of 0 and one of 3 give the same root.
      switch (this.layoutVariant) {
         case 0:
            return this.rootLayout;
         default:
            return this.rootLayout;
      }
   }

}
