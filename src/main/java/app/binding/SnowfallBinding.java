/*
 * Gives typed, final references to the views of a layout with a snowfall view, fading edges, a
 * scroll view and a row of image buttons. inflate builds the view tree and optionally adds it to a
 * parent, then calls bind. bind looks up each required child by resource ID in a fixed order,
 * breaks out at the first null and throws with that view's resource name, and otherwise passes
 * every reference to the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosphere.fadingedgelayout.FadingEdgeLayout;
import com.jetradarmobile.snowfall.SnowfallView;

import util.ViewFinder;

public final class SnowfallBinding {

	/**
	 * Root given to bind and returned by getRoot; the same object is also held in panel2.
	 */
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final ImageView logoImage;

	@NonNull
	public final SnowfallView snowfall;

	@NonNull
	public final LinearLayout contentList;

	@NonNull
	public final RelativeLayout panel1;

	/**
	 * Not looked up by ID: bind stores the cast root here, so panel2 and rootView are always the
	 * same view.
	 */
	@NonNull
	public final RelativeLayout panel2;

	@NonNull
	public final ImageButton menuButton;

	@NonNull
	public final LinearLayout footer;

	@NonNull
	public final FadingEdgeLayout fadeTop;

	@NonNull
	public final FadingEdgeLayout fadeBottom;

	@NonNull
	public final Button actionButton;

	@NonNull
	public final ImageView iconImage;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final ImageButton navButton1;

	@NonNull
	public final ImageButton navButton2;

	@NonNull
	public final ImageButton navButton3;

	@NonNull
	public final ImageButton navButton4;

	@NonNull
	public final ImageButton navButton5;

	@NonNull
	public final ImageButton navButton6;

	@NonNull
	public final TextView label1;

	@NonNull
	public final TextView label2;

	@NonNull
	public final TextView label3;

	/**
	 * Private, so only bind creates instances, after every argument has passed its null check; the
	 * constructor stores each reference unchanged.
	 */
	private SnowfallBinding(
			@NonNull RelativeLayout rootView,
			@NonNull TextView titleText,
			@NonNull ImageView logoImage,
			@NonNull SnowfallView snowfall,
			@NonNull LinearLayout contentList,
			@NonNull RelativeLayout panel1,
			@NonNull RelativeLayout panel2,
			@NonNull ImageButton menuButton,
			@NonNull LinearLayout footer,
			@NonNull FadingEdgeLayout fadeTop,
			@NonNull FadingEdgeLayout fadeBottom,
			@NonNull Button actionButton,
			@NonNull ImageView iconImage,
			@NonNull ScrollView scrollView,
			@NonNull ImageButton navButton1,
			@NonNull ImageButton navButton2,
			@NonNull ImageButton navButton3,
			@NonNull ImageButton navButton4,
			@NonNull ImageButton navButton5,
			@NonNull ImageButton navButton6,
			@NonNull TextView label1,
			@NonNull TextView label2,
			@NonNull TextView label3) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.logoImage = logoImage;
		this.snowfall = snowfall;
		this.contentList = contentList;
		this.panel1 = panel1;
		this.panel2 = panel2;
		this.menuButton = menuButton;
		this.footer = footer;
		this.fadeTop = fadeTop;
		this.fadeBottom = fadeBottom;
		this.actionButton = actionButton;
		this.iconImage = iconImage;
		this.scrollView = scrollView;
		this.navButton1 = navButton1;
		this.navButton2 = navButton2;
		this.navButton3 = navButton3;
		this.navButton4 = navButton4;
		this.navButton5 = navButton5;
		this.navButton6 = navButton6;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with parent supplied but attach false, so the root gets layout parameters from
	 * parent without being added; when attachToParent is true, parent must be non-null because
	 * addView is then called on it before bind runs.
	 */
	@NonNull
	public static SnowfallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(2131492916, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * The root must be a RelativeLayout, since it is cast for both panel2 and rootView. A null
	 * from ViewFinder.findChildViewById makes the named view count as missing, and lookups after
	 * it are skipped.
	 */
	@NonNull
	public static SnowfallBinding bind(@NonNull View rootView) {
		// Leaves the block at the first missing view; id then names the view to report.
		int id;
		missingId: {
			id = 2131296337;
			TextView titleText = ViewFinder.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = 2131296389;
			ImageView logoImage = ViewFinder.findChildViewById(rootView, id);
			if (logoImage == null) {
				break missingId;
			}

			id = 2131296390;
			SnowfallView snowfall = ViewFinder.findChildViewById(rootView, id);
			if (snowfall == null) {
				break missingId;
			}

			id = 2131296406;
			LinearLayout contentList = ViewFinder.findChildViewById(rootView, id);
			if (contentList == null) {
				break missingId;
			}

			id = 2131296422;
			RelativeLayout panel1 = ViewFinder.findChildViewById(rootView, id);
			if (panel1 == null) {
				break missingId;
			}

			// A cast, not a lookup, so id is left unchanged; a root of another type throws
			// ClassCastException here instead of the missing-view message.
			RelativeLayout panel2 = (RelativeLayout) rootView;

			id = 2131296543;
			ImageButton menuButton = ViewFinder.findChildViewById(rootView, id);
			if (menuButton == null) {
				break missingId;
			}

			id = 2131296589;
			LinearLayout footer = ViewFinder.findChildViewById(rootView, id);
			if (footer == null) {
				break missingId;
			}

			id = 2131296601;
			FadingEdgeLayout fadeTop = ViewFinder.findChildViewById(rootView, id);
			if (fadeTop == null) {
				break missingId;
			}

			id = 2131296602;
			FadingEdgeLayout fadeBottom = ViewFinder.findChildViewById(rootView, id);
			if (fadeBottom == null) {
				break missingId;
			}

			id = 2131296610;
			Button actionButton = ViewFinder.findChildViewById(rootView, id);
			if (actionButton == null) {
				break missingId;
			}

			id = 2131296619;
			ImageView iconImage = ViewFinder.findChildViewById(rootView, id);
			if (iconImage == null) {
				break missingId;
			}

			id = 2131296691;
			ScrollView scrollView = ViewFinder.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			id = 2131296939;
			ImageButton navButton1 = ViewFinder.findChildViewById(rootView, id);
			if (navButton1 == null) {
				break missingId;
			}

			id = 2131296983;
			ImageButton navButton2 = ViewFinder.findChildViewById(rootView, id);
			if (navButton2 == null) {
				break missingId;
			}

			id = 2131296984;
			ImageButton navButton3 = ViewFinder.findChildViewById(rootView, id);
			if (navButton3 == null) {
				break missingId;
			}

			id = 2131296985;
			ImageButton navButton4 = ViewFinder.findChildViewById(rootView, id);
			if (navButton4 == null) {
				break missingId;
			}

			id = 2131296986;
			ImageButton navButton5 = ViewFinder.findChildViewById(rootView, id);
			if (navButton5 == null) {
				break missingId;
			}

			id = 2131296987;
			ImageButton navButton6 = ViewFinder.findChildViewById(rootView, id);
			if (navButton6 == null) {
				break missingId;
			}

			id = 2131297003;
			TextView label1 = ViewFinder.findChildViewById(rootView, id);
			if (label1 == null) {
				break missingId;
			}

			id = 2131297026;
			TextView label2 = ViewFinder.findChildViewById(rootView, id);
			if (label2 == null) {
				break missingId;
			}

			id = 2131297063;
			TextView label3 = ViewFinder.findChildViewById(rootView, id);
			if (label3 == null) {
				break missingId;
			}

			// Reached only when all lookups succeeded. The arguments must follow the constructor's
			// order exactly; the six ImageButtons and the three TextView labels share types, so a
			// swap would still compile and bind fields to the wrong views.
			return new SnowfallBinding((RelativeLayout) rootView, titleText, logoImage, snowfall, contentList, panel1,
					panel2, menuButton, footer, fadeTop, fadeBottom, actionButton, iconImage, scrollView, navButton1,
					navButton2, navButton3, navButton4, navButton5, navButton6, label1, label2, label3);
		}
		// Runs only after a break, with id holding the first ID whose lookup returned null; its
		// resource name makes the exception name the view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
