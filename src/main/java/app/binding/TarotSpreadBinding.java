/*
 * Binds one inflated layout to typed references for 44 child views plus the root. The children
 * include text fields, card images, many RelativeLayout containers, two RecyclerViews, two
 * BlurViews, a CardView, a RotateLoading view and a ScrollView. inflate builds the tree from a
 * fixed layout resource, attaches it to a parent if asked, and hands it to bind. bind finds every
 * child by id and either returns a fully populated instance or throws, so no field of a returned
 * instance is null. All fields are final and set once by the private constructor, which only bind
 * calls. Callers therefore hold references to exactly the tree bind searched.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import tirada.tarot.tarotmarsella.BlurView;
import tirada.tarot.tarotmarsella.RotateLoading;

/**
 * Holds view references only. No listener, adapter or other state is set on any view here.
 */
public final class TarotSpreadBinding {
    /**
     * Holds the same object as containerEleven, because bind passes the root view for both
     * arguments.
     */
    private final RelativeLayout rootView;
    /**
     * Typed as the app's own BlurView class, so the view at this id must be that class or a
     * subclass, or the cast in bind fails.
     */
    public final BlurView blurViewOne;
    public final BlurView blurViewTwo;
    public final CardView cardView;
    public final RelativeLayout containerEight;
    /**
     * Not found by id: bind casts the root view itself to RelativeLayout and stores it here.
     */
    public final RelativeLayout containerEleven;
    public final RelativeLayout containerFifteen;
    public final RelativeLayout containerFive;
    public final RelativeLayout containerFour;
    public final RelativeLayout containerFourteen;
    public final RelativeLayout containerNine;
    public final RelativeLayout containerOne;
    public final RelativeLayout containerSeven;
    public final RelativeLayout containerSix;
    public final RelativeLayout containerSixteen;
    public final RelativeLayout containerTen;
    public final RelativeLayout containerThirteen;
    public final RelativeLayout containerThree;
    public final RelativeLayout containerTwelve;
    public final RelativeLayout containerTwo;
    public final ImageView imageEight;
    public final ImageView imageEleven;
    public final ImageView imageFive;
    public final ImageView imageFour;
    public final ImageView imageNine;
    public final ImageView imageOne;
    public final ImageView imageSeven;
    public final ImageView imageSix;
    public final ImageView imageTen;
    public final ImageView imageThirteen;
    public final ImageView imageThree;
    public final ImageView imageTwelve;
    public final ImageView imageTwo;
    public final LinearLayout linearLayoutFour;
    public final LinearLayout linearLayoutOne;
    public final LinearLayout linearLayoutThree;
    public final LinearLayout linearLayoutTwo;
    /**
     * Typed as the app's own RotateLoading class. As with the BlurViews, a view of a different
     * class at this id makes bind throw ClassCastException.
     */
    public final RotateLoading loadingView;
    /**
     * bind sets no adapter or layout manager on this view or on recyclerViewTwo. It only finds and
     * stores them.
     */
    public final RecyclerView recyclerViewOne;
    public final RecyclerView recyclerViewTwo;
    public final ScrollView scrollView;
    public final TextView subtitleText;
    public final TextView textFive;
    public final TextView textFour;
    public final TextView textThree;
    public final TextView titleText;

    /**
     * Arguments follow the order in which bind finds the views, not the order in which the fields
     * are declared. A new view must therefore be added at matching positions in this parameter
     * list and in the call in bind. Many neighbouring parameters share a type, so an argument in
     * the wrong slot still compiles and silently swaps two fields.
     */
    private TarotSpreadBinding(RelativeLayout rootView, TextView titleText, TextView subtitleText, RelativeLayout containerOne, RelativeLayout containerTwo, ImageView imageOne, ImageView imageTwo, RelativeLayout containerThree, ImageView imageThree, ImageView imageFour, RelativeLayout containerFour, LinearLayout linearLayoutOne, ImageView imageFive, TextView textThree, ImageView imageSix, ImageView imageSeven, CardView cardView, ImageView imageEight, ImageView imageNine, RelativeLayout containerFive, RelativeLayout containerSix, RelativeLayout containerSeven, RelativeLayout containerEight, ImageView imageTen, RelativeLayout containerNine, RelativeLayout containerTen, ImageView imageEleven, ScrollView scrollView, BlurView blurViewOne, RelativeLayout containerEleven, RecyclerView recyclerViewOne, ImageView imageTwelve, ImageView imageThirteen, RelativeLayout containerTwelve, LinearLayout linearLayoutTwo, TextView textFour, RecyclerView recyclerViewTwo, BlurView blurViewTwo, LinearLayout linearLayoutThree, TextView textFive, RelativeLayout containerThirteen, RotateLoading loadingView, RelativeLayout containerFourteen, LinearLayout linearLayoutFour, RelativeLayout containerFifteen, RelativeLayout containerSixteen) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.containerThree = containerThree;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.containerFour = containerFour;
        this.linearLayoutOne = linearLayoutOne;
        this.imageFive = imageFive;
        this.textThree = textThree;
        this.imageSix = imageSix;
        this.imageSeven = imageSeven;
        this.cardView = cardView;
        this.imageEight = imageEight;
        this.imageNine = imageNine;
        this.containerFive = containerFive;
        this.containerSix = containerSix;
        this.containerSeven = containerSeven;
        this.containerEight = containerEight;
        this.imageTen = imageTen;
        this.containerNine = containerNine;
        this.containerTen = containerTen;
        this.imageEleven = imageEleven;
        this.scrollView = scrollView;
        this.blurViewOne = blurViewOne;
        this.containerEleven = containerEleven;
        this.recyclerViewOne = recyclerViewOne;
        this.imageTwelve = imageTwelve;
        this.imageThirteen = imageThirteen;
        this.containerTwelve = containerTwelve;
        this.linearLayoutTwo = linearLayoutTwo;
        this.textFour = textFour;
        this.recyclerViewTwo = recyclerViewTwo;
        this.blurViewTwo = blurViewTwo;
        this.linearLayoutThree = linearLayoutThree;
        this.textFive = textFive;
        this.containerThirteen = containerThirteen;
        this.loadingView = loadingView;
        this.containerFourteen = containerFourteen;
        this.linearLayoutFour = linearLayoutFour;
        this.containerFifteen = containerFifteen;
        this.containerSixteen = containerSixteen;
    }

    /**
     * Searches under view with ViewBindings.findChildViewById in a fixed order. The && chains
     * short-circuit, so the search stops at the first null. A view that is found but has another
     * class fails its cast with ClassCastException and never reaches the missing-view message.
     */
    public static TarotSpreadBinding bind(View view) {
        // Each lookup records its id first, so the first missing view can be reported by name.
        int id;
        TextView titleText;
        TextView subtitleText;
        RelativeLayout containerOne;
        RelativeLayout containerTwo;
        ImageView imageOne;
        ImageView imageTwo;
        RelativeLayout containerThree;
        ImageView imageThree;
        ImageView imageFour;
        RelativeLayout containerFour;
        LinearLayout linearLayoutOne;
        ImageView imageFive;
        TextView textThree;
        ImageView imageSix;
        ImageView imageSeven;
        CardView cardView;
        ImageView imageEight;
        ImageView imageNine;
        RelativeLayout containerFive;
        RelativeLayout containerSix;
        RelativeLayout containerSeven;
        RelativeLayout containerEight;
        ImageView imageTen;
        RelativeLayout containerNine;
        RelativeLayout containerTen;
        ImageView imageEleven;
        ScrollView scrollView;
        BlurView blurViewOne;
        RecyclerView recyclerViewOne;
        ImageView imageTwelve;
        ImageView imageThirteen;
        RelativeLayout containerTwelve;
        LinearLayout linearLayoutTwo;
        TextView textFour;
        RecyclerView recyclerViewTwo;
        BlurView blurViewTwo;
        LinearLayout linearLayoutThree;
        TextView textFive;
        RelativeLayout containerThirteen;
        RotateLoading loadingView;
        RelativeLayout containerFourteen;
        LinearLayout linearLayoutFour;
        RelativeLayout containerFifteen;
        RelativeLayout containerSixteen;
        // First group of 28 lookups, from titleText through blurViewOne. A null at any step skips
        // both blocks, leaving id at that step's id for the throw below.
        if ((titleText = (TextView) ViewBindings.findChildViewById(view, id = 2131296336)) != null
                && (subtitleText = (TextView) ViewBindings.findChildViewById(view, id = 2131296337)) != null
                && (containerOne = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296338)) != null
                && (containerTwo = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296350)) != null
                && (imageOne = (ImageView) ViewBindings.findChildViewById(view, id = 2131296357)) != null
                && (imageTwo = (ImageView) ViewBindings.findChildViewById(view, id = 2131296358)) != null
                && (containerThree = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296360)) != null
                && (imageThree = (ImageView) ViewBindings.findChildViewById(view, id = 2131296372)) != null
                && (imageFour = (ImageView) ViewBindings.findChildViewById(view, id = 2131296378)) != null
                && (containerFour = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296416)) != null
                && (linearLayoutOne = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296417)) != null
                && (imageFive = (ImageView) ViewBindings.findChildViewById(view, id = 2131296418)) != null
                && (textThree = (TextView) ViewBindings.findChildViewById(view, id = 2131296420)) != null
                && (imageSix = (ImageView) ViewBindings.findChildViewById(view, id = 2131296435)) != null
                && (imageSeven = (ImageView) ViewBindings.findChildViewById(view, id = 2131296436)) != null
                && (cardView = (CardView) ViewBindings.findChildViewById(view, id = 2131296445)) != null
                && (imageEight = (ImageView) ViewBindings.findChildViewById(view, id = 2131296474)) != null
                && (imageNine = (ImageView) ViewBindings.findChildViewById(view, id = 2131296484)) != null
                && (containerFive = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296491)) != null
                && (containerSix = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296523)) != null
                && (containerSeven = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296575)) != null
                && (containerEight = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296587)) != null
                && (imageTen = (ImageView) ViewBindings.findChildViewById(view, id = 2131296604)) != null
                && (containerNine = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296605)) != null
                && (containerTen = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296629)) != null
                && (imageEleven = (ImageView) ViewBindings.findChildViewById(view, id = 2131296659)) != null
                && (scrollView = (ScrollView) ViewBindings.findChildViewById(view, id = 2131296692)) != null
                && (blurViewOne = (BlurView) ViewBindings.findChildViewById(view, id = 2131296696)) != null) {
            // The root is cast only after the first group has succeeded. If view is not a
            // RelativeLayout, this throws ClassCastException even when every child is present.
            RelativeLayout containerEleven = (RelativeLayout) view;
            // Second group of 16 lookups, from recyclerViewOne through containerSixteen. A null
            // here also falls through to the throw, with id holding the failed id.
            if ((recyclerViewOne = (RecyclerView) ViewBindings.findChildViewById(view, id = 2131296735)) != null
                    && (imageTwelve = (ImageView) ViewBindings.findChildViewById(view, id = 2131296747)) != null
                    && (imageThirteen = (ImageView) ViewBindings.findChildViewById(view, id = 2131296748)) != null
                    && (containerTwelve = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296786)) != null
                    && (linearLayoutTwo = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296802)) != null
                    && (textFour = (TextView) ViewBindings.findChildViewById(view, id = 2131296817)) != null
                    && (recyclerViewTwo = (RecyclerView) ViewBindings.findChildViewById(view, id = 2131296882)) != null
                    && (blurViewTwo = (BlurView) ViewBindings.findChildViewById(view, id = 2131296884)) != null
                    && (linearLayoutThree = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296885)) != null
                    && (textFive = (TextView) ViewBindings.findChildViewById(view, id = 2131296886)) != null
                    && (containerThirteen = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296887)) != null
                    && (loadingView = (RotateLoading) ViewBindings.findChildViewById(view, id = 2131296893)) != null
                    && (containerFourteen = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296903)) != null
                    && (linearLayoutFour = (LinearLayout) ViewBindings.findChildViewById(view, id = 2131296927)) != null
                    && (containerFifteen = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131296928)) != null
                    && (containerSixteen = (RelativeLayout) ViewBindings.findChildViewById(view, id = 2131297114)) != null) {
                // The first argument and the thirtieth argument are the same root object, so
                // getRoot() and containerEleven return the same view.
                return new TarotSpreadBinding(containerEleven, titleText, subtitleText, containerOne, containerTwo, imageOne, imageTwo, containerThree, imageThree, imageFour, containerFour, linearLayoutOne, imageFive, textThree, imageSix, imageSeven, cardView, imageEight, imageNine, containerFive, containerSix, containerSeven, containerEight, imageTen, containerNine, containerTen, imageEleven, scrollView, blurViewOne, containerEleven, recyclerViewOne, imageTwelve, imageThirteen, containerTwelve, linearLayoutTwo, textFour, recyclerViewTwo, blurViewTwo, linearLayoutThree, textFive, containerThirteen, loadingView, containerFourteen, linearLayoutFour, containerFifteen, containerSixteen);
            }
        }
        // Reached only after a lookup returned null. For example, if cardView is absent, the chain
        // stops at cardView's id, and that id, not the last id in the chain, is turned into a
        // resource name. getResourceName throws Resources.NotFoundException instead if the id is
        // unknown to the view's resources.
        String resourceName = view.getResources().getResourceName(id);
        // A missing required child surfaces to callers as this NullPointerException, so a partly
        // matching layout never yields an instance.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates with attach set to false, so viewGroup only supplies layout parameters, and then
     * adds the view itself when asked. viewGroup must be non-null when attachToParent is true,
     * because addView is called on it.
     */
    public static TarotSpreadBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(2131492920, viewGroup, false);
        if (attachToParent) {
            // The view is added before bind checks its children, so a layout missing a view stays
            // attached to the parent when bind throws.
            viewGroup.addView(view);
        }
        // Failures in bind propagate unchanged from here. inflate adds no handling of its own.
        return TarotSpreadBinding.bind(view);
    }

    /**
     * Returns the view that inflate produced or that bind was given.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
