/*
 * Gives callers typed, final references to the views of the activity_main layout, so each one is
 * reached through a field instead of repeated id lookups. An instance comes either from inflate,
 * which builds R.layout.activity_main and then hands its root to bind, or from bind directly on a
 * view tree that already exists. bind looks up every required child by id in a fixed order and
 * passes them to the private constructor only when all are found; the constructor stores them
 * unchanged. The first id with no matching view stops binding with a NullPointerException naming
 * that resource, so a partly filled binding is never returned. The root itself must be a
 * RelativeLayout, and it is exposed both through getRoot and through the mainLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.nvanbenschoten.motion.ParallaxImageView;

import nl.dionsegijn.konfetti.KonfettiView;

import tirada.tarot.tarotmarsella.BlurView;
import tirada.tarot.tarotmarsella.R;
import tirada.tarot.tarotmarsella.RotateLoading;

/**
 * Final, and built only through its static factories. Every public field is final and set once in
 * the constructor, so a binding holds the view objects that bind found at that moment. Views added
 * to or removed from the tree afterwards are not reflected in its fields.
 */
public final class LayoutBinding {
    /**
     * The object passed to bind, cast to RelativeLayout. It is private and read through getRoot,
     * and mainLayout holds the very same reference.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * First view that bind looks up. If the root has no children, or is not a ViewGroup at all,
     * binding fails on R.id.ad_container before any other id is tried.
     */
    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final RelativeLayout adView;

    /**
     * Bound from R.id.animText. It is a different view from animText20, which comes from another
     * id.
     */
    @NonNull
    public final TextView animText;

    /**
     * Bound from R.id.animText2, not from an id ending in 20. bind reads it into a local named
     * animText2 and passes it as the fifth constructor argument, which is how it reaches this
     * field.
     */
    @NonNull
    public final TextView animText20;

    /**
     * LottieAnimationView from R.id.animationView. The other Lottie fields (splashAnimation,
     * buyAnimation, premiumAnimation, paywallAnimation, paywallOverlayAnimation) each have their
     * own id.
     */
    @NonNull
    public final LottieAnimationView animationView;

    /**
     * Bound from R.id.btn_back as a RelativeLayout, so callers get layout methods here and attach
     * click handling through View methods such as setOnClickListener.
     */
    @NonNull
    public final RelativeLayout btnBack;

    /**
     * TextView from R.id.btn_play_text. It is separate from both the Button play and the
     * ImageButton playButton.
     */
    @NonNull
    public final TextView btnPlayText;

    /**
     * From R.id.cards_layout. cardsLayout1 and cardsLayout2 come from cards_layout1 and
     * cards_layout2 and are distinct views.
     */
    @NonNull
    public final LinearLayout cardsLayout;

    /**
     * From R.id.content_layout, with an underscore. contentLayout2 is bound from
     * R.id.contentLayout2 in camel case, which is a separate id.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * LinearLayout from R.id.footer_layout. It is the tenth lookup in bind, so its absence is
     * reported only when the nine ids before it are all present.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Bound as a ScrollView from R.id.fullScrollView. The separate scrollView field is only a
     * plain View, taken from R.id.scroll_view.
     */
    @NonNull
    public final ScrollView fullScrollView;

    /**
     * BlurView from R.id.layoutBlur. BlurView and RotateLoading come from the app's own package,
     * as R does.
     */
    @NonNull
    public final BlurView layoutBlur;

    /**
     * ParallaxImageView from R.id.logo. logoImage is a different view, bound as a plain View from
     * R.id.logo_image.
     */
    @NonNull
    public final ParallaxImageView logo;

    @NonNull
    public final TextView logoText;

    /**
     * In bind its id is written as an integer literal rather than an R.id constant. Lookup and
     * error reporting treat it exactly like the named ids.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ImageView marsella;

    /**
     * Button from R.id.play. btnPlayText and playButton sit beside it as separate views with their
     * own ids.
     */
    @NonNull
    public final Button play;

    @NonNull
    public final RelativeLayout popupContainer;

    /**
     * LinearLayout from R.id.popup_layout. popupLayout1 is a RelativeLayout from
     * R.id.popupLayout1, so the two differ in both id style and type.
     */
    @NonNull
    public final LinearLayout popupLayout;

    @NonNull
    public final RelativeLayout popupMenu;

    @NonNull
    public final LinearLayout popupSource;

    @NonNull
    public final LinearLayout popupView;

    @NonNull
    public final TextView preferenceRl;

    /**
     * Typed as the app's RotateLoading, not android.widget.ProgressBar, even though its id is
     * R.id.progressBar. A view of any other class under that id fails the cast in bind.
     */
    @NonNull
    public final RotateLoading progressBar;

    /**
     * LinearLayout from R.id.progress_layout. textProgressBarLayout and splashProgressLayout are
     * other LinearLayouts with ids of their own.
     */
    @NonNull
    public final LinearLayout progressLayout;

    /**
     * BlurView from R.id.progressfon. It is distinct from progressLayout, which is a LinearLayout.
     */
    @NonNull
    public final BlurView progressfon;

    @NonNull
    public final TextView te;

    /**
     * From R.id.text. It is not the same as text1 and text2, which are Buttons from text_1 and
     * text_2, or text6.
     */
    @NonNull
    public final TextView text;

    /**
     * Found under an integer literal id, as headerLayout is. The plain View captionText further
     * down comes from R.id.caption_text instead.
     */
    @NonNull
    public final TextView caption;

    /**
     * Also found under an integer literal id. splashSubtitle is a separate TextView with its own
     * literal id.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * A Button despite the text prefix, bound from R.id.text_1. text1Text is a TextView from
     * R.id.text_1_text.
     */
    @NonNull
    public final Button text1;

    /**
     * Button from R.id.text_2. text2Text is a separate TextView from R.id.text_2_text.
     */
    @NonNull
    public final Button text2;

    @NonNull
    public final TextView text6;

    /**
     * The field name uses a capital L, but bind reads R.id.textProgressBarlayout, which has a
     * lowercase l.
     */
    @NonNull
    public final LinearLayout textProgressBarLayout;

    /**
     * RelativeLayout under an integer literal id. buttonsLayout, firstOption, secondOption and
     * thirdOption are also found by literal ids.
     */
    @NonNull
    public final RelativeLayout buttonsContainer;

    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final TextView textleft;

    /**
     * The three option Buttons are looked up one after another in bind. A missing secondOption
     * stops binding before thirdOption is ever searched.
     */
    @NonNull
    public final Button firstOption;

    @NonNull
    public final Button secondOption;

    @NonNull
    public final Button thirdOption;

    @NonNull
    public final LinearLayout toolsLayout;

    /**
     * ImageView from R.id.tool1. tool2, from R.id.tool2, is a RelativeLayout, so the numbered tool
     * fields do not all share a type.
     */
    @NonNull
    public final ImageView tool1;

    /**
     * ImageView from R.id.tool11. The ImageButton fields tool10 and tool13 to tool16 come from
     * underscored ids such as R.id.tool_1_0.
     */
    @NonNull
    public final ImageView tool11;

    @NonNull
    public final ImageView tool12;

    @NonNull
    public final RelativeLayout tool2;

    /**
     * LinearLayout from R.id.tool_content. toolDescription, a TextView from R.id.tool_description,
     * is looked up right after it.
     */
    @NonNull
    public final LinearLayout toolContent;

    @NonNull
    public final TextView toolDescription;

    @NonNull
    public final RotateLoading toolProgress;

    /**
     * A BlurView under R.id.toolbar, not a toolbar widget. toolbarLayout is a different, plain
     * View from R.id.toolbar_layout.
     */
    @NonNull
    public final BlurView toolbar;

    @NonNull
    public final TextView toptitle;

    /**
     * Not looked up by id: bind casts the root itself to RelativeLayout. It is therefore the same
     * object that getRoot returns.
     */
    @NonNull
    public final RelativeLayout mainLayout;

    /**
     * SeekBar from R.id.volume_control. volumeSeekBar is a second SeekBar from
     * R.id.volume_seek_bar.
     */
    @NonNull
    public final SeekBar volumeControl;

    /**
     * TemplateView under an integer literal id. adTemplateView is another TemplateView, from
     * R.id.ad_template_view.
     */
    @NonNull
    public final TemplateView nativeTemplate;

    /**
     * FragmentContainerView under an integer literal id. bind only finds it and does not touch its
     * contents.
     */
    @NonNull
    public final FragmentContainerView fragmentContainer;

    /**
     * TextView under an integer literal id.
     */
    @NonNull
    public final TextView statusText;

    /**
     * Switch from R.id.setting_sound. soundSwitch is a second Switch, from R.id.sound_switch.
     */
    @NonNull
    public final Switch settingSound;

    /**
     * Declared as an ImageView and bound from R.id.setting_text. The TextView fields settingText1
     * to settingText3 come from other ids.
     */
    @NonNull
    public final ImageView settingText;

    /**
     * ParallaxImageView bound from R.id.setting_text_1. The number suffixes on the setting ids run
     * one ahead of the settingText field names.
     */
    @NonNull
    public final ParallaxImageView imageSetting;

    /**
     * From R.id.setting_text_2, not setting_text_1. In the same way settingText2 reads
     * setting_text_3 and settingText3 reads setting_text_4.
     */
    @NonNull
    public final TextView settingText1;

    @NonNull
    public final TextView settingText2;

    @NonNull
    public final TextView settingText3;

    @NonNull
    public final Switch settingTight;

    /**
     * From R.id.splashText in camel case. splashText1 comes from R.id.splash_text, a different id
     * that differs only in style.
     */
    @NonNull
    public final TextView splashText;

    /**
     * LinearLayout from R.id.splashProgressLayout, in camel case like splashText.
     */
    @NonNull
    public final LinearLayout splashProgressLayout;

    @NonNull
    public final LottieAnimationView splashAnimation;

    @NonNull
    public final ImageView splashIcon;

    @NonNull
    public final TextView splashText1;

    /**
     * TextView under an integer literal id.
     */
    @NonNull
    public final TextView splashSubtitle;

    @NonNull
    public final LinearLayout contentLayout2;

    /**
     * loadingFirst, loadingSecond and loadingThird are three RotateLoading views under integer
     * literal ids, looked up in that order.
     */
    @NonNull
    public final RotateLoading loadingFirst;

    @NonNull
    public final RotateLoading loadingSecond;

    @NonNull
    public final RotateLoading loadingThird;

    @NonNull
    public final LinearLayout cardsLayout1;

    @NonNull
    public final LinearLayout cardsLayout2;

    /**
     * The CardView fields card1, card12, card2, card3, card4 and card5 each map to the R.id
     * constant of the same name. bind looks them up in that order, with cardText and cardText1
     * between card3 and card4.
     */
    @NonNull
    public final CardView card1;

    @NonNull
    public final CardView card12;

    @NonNull
    public final CardView card2;

    @NonNull
    public final CardView card3;

    @NonNull
    public final TextView cardText;

    @NonNull
    public final TextView cardText1;

    @NonNull
    public final CardView card4;

    @NonNull
    public final CardView card5;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final RelativeLayout popupLayout1;

    /**
     * RelativeLayout from R.id.tools. toolsLayout is a LinearLayout from R.id.tools_layout.
     */
    @NonNull
    public final RelativeLayout tools;

    /**
     * ImageButton from R.id.tool_1_0. The field names drop the underscores, so tool13 reads
     * R.id.tool_1_3.
     */
    @NonNull
    public final ImageButton tool10;

    @NonNull
    public final ImageButton tool13;

    @NonNull
    public final ImageButton tool14;

    @NonNull
    public final ImageButton tool15;

    @NonNull
    public final ImageButton tool16;

    @NonNull
    public final FrameLayout fonimage;

    /**
     * TextView from R.id.time. time1 reads R.id.time1, and the plain View timeText reads
     * R.id.time_text.
     */
    @NonNull
    public final TextView time;

    @NonNull
    public final TextView time1;

    @NonNull
    public final LinearLayout sss;

    /**
     * text1Text, text2Text and text3Text come from R.id.text_1_text, text_2_text and text_3_text.
     * Only the first two have Button fields under text_1 and text_2.
     */
    @NonNull
    public final TextView text1Text;

    @NonNull
    public final TextView text2Text;

    @NonNull
    public final TextView text3Text;

    /**
     * KonfettiView from R.id.cananasnik. confettiView is a second KonfettiView, from
     * R.id.confetti_view.
     */
    @NonNull
    public final KonfettiView cananasnik;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * RelativeLayout from R.id.textLayoutleft. Its pair textLayoutright is bound right after it.
     */
    @NonNull
    public final RelativeLayout textLayoutleft;

    @NonNull
    public final RelativeLayout textLayoutright;

    /**
     * From here on many fields are declared as plain View. Callers must cast to reach subclass
     * methods, and a wrong cast fails at the caller rather than in bind.
     */
    @NonNull
    public final View adButton;

    /**
     * Plain View from R.id.ad_free_view. bind checks only that it exists.
     */
    @NonNull
    public final View adFreeView;

    @NonNull
    public final View adIcon;

    /**
     * Unlike the neighbouring ad fields it is typed as RotateLoading, so bind rejects any other
     * view class under R.id.ad_loading_view.
     */
    @NonNull
    public final RotateLoading adLoadingView;

    /**
     * Plain View from R.id.banner_layout. It must be cast to ViewGroup before children can be
     * added to it.
     */
    @NonNull
    public final View bannerLayout;

    @NonNull
    public final View bodyLayout;

    @NonNull
    public final View bottomCard;

    @NonNull
    public final LottieAnimationView buyAnimation;

    /**
     * Plain View from R.id.buy_button. setOnClickListener works directly, but setText needs a
     * cast.
     */
    @NonNull
    public final View buyButton;

    /**
     * BlurView from R.id.buypanel, with no underscore, while buyButton comes from R.id.buy_button.
     */
    @NonNull
    public final BlurView buypanel;

    @NonNull
    public final View cancelButton;

    @NonNull
    public final View captionText;

    /**
     * closeButton, confirmButton and cancelButton are plain Views, unlike exitNo and exitYes,
     * which are TextViews.
     */
    @NonNull
    public final View closeButton;

    @NonNull
    public final View confirmButton;

    @NonNull
    public final View consentButton;

    /**
     * Plain View from R.id.consent_screen. consentButton is looked up just before it, while
     * consentProgress comes near the end of bind.
     */
    @NonNull
    public final View consentScreen;

    @NonNull
    public final View dialogLayout;

    /**
     * TextView from R.id.discount_six_months. Together with discountTwelveMonths it is typed, so
     * setText works on it without a cast.
     */
    @NonNull
    public final TextView discountSixMonths;

    @NonNull
    public final TextView discountTwelveMonths;

    @NonNull
    public final View emptyLayout;

    @NonNull
    public final View endCard;

    /**
     * exitNo, exitTitle and exitYes are TextViews from the R.id.exit_no, exit_title and exit_yes
     * ids, looked up in that order.
     */
    @NonNull
    public final TextView exitNo;

    @NonNull
    public final TextView exitTitle;

    @NonNull
    public final TextView exitYes;

    @NonNull
    public final View extraLayout;

    @NonNull
    public final View footnoteLayout;

    @NonNull
    public final View gridLayout;

    /**
     * Plain View from R.id.hidden_on_start_view. bind does not change its visibility; it only
     * finds it.
     */
    @NonNull
    public final View hiddenOnStartView;

    @NonNull
    public final View hintText;

    @NonNull
    public final View iconImage;

    @NonNull
    public final View infoLayout;

    /**
     * Typed as RotateLoading even though its id is R.id.intro_animation, so it is not a Lottie
     * view.
     */
    @NonNull
    public final RotateLoading introAnimation;

    /**
     * Plain Views from R.id.intro_image_first, intro_image_second and intro_image_third. Callers
     * need a cast before using image methods on them.
     */
    @NonNull
    public final View introImageFirst;

    @NonNull
    public final View introImageSecond;

    @NonNull
    public final View introImageThird;

    @NonNull
    public final View introLayout;

    @NonNull
    public final View invisibleOnStartView;

    @NonNull
    public final View leftPanelLayout;

    /**
     * RotateLoading from R.id.loading_animation. loadingView is a BlurView from R.id.loading_view,
     * and loadingText is a TextView from R.id.loading_text.
     */
    @NonNull
    public final RotateLoading loadingAnimation;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final View logoImage;

    @NonNull
    public final View mainContent;

    @NonNull
    public final View middleCard;

    /**
     * The monthly price, price and discount fields are TextViews. The plan containers planPremium,
     * planSixMonths and planTwelveMonths are only plain Views.
     */
    @NonNull
    public final TextView monthlyPricePremium;

    @NonNull
    public final TextView monthlyPriceSixMonths;

    @NonNull
    public final TextView monthlyPriceTwelveMonths;

    @NonNull
    public final View nameText;

    @NonNull
    public final View noticeView;

    @NonNull
    public final BlurView overlayBlur;

    @NonNull
    public final View overlayLayout;

    @NonNull
    public final View panelLayout;

    @NonNull
    public final View panelOverlay;

    @NonNull
    public final View paywallBackground;

    /**
     * ImageView from R.id.paywall_image, while paywallBackground next to it is only a plain View.
     */
    @NonNull
    public final ImageView paywallImage;

    @NonNull
    public final TextView paywallTitle;

    /**
     * Plain View from R.id.plan_options. The three plan views follow it in bind in the order
     * premium, six months, twelve months.
     */
    @NonNull
    public final View planOptions;

    @NonNull
    public final View planPremium;

    @NonNull
    public final View planSixMonths;

    @NonNull
    public final View planTwelveMonths;

    @NonNull
    public final LottieAnimationView premiumAnimation;

    @NonNull
    public final TextView premiumDescription;

    @NonNull
    public final TextView pricePremium;

    @NonNull
    public final TextView priceSixMonths;

    /**
     * Plain View from R.id.prices_unavailable. It is looked up between priceSixMonths and
     * priceTwelveMonths.
     */
    @NonNull
    public final View pricesUnavailable;

    @NonNull
    public final TextView priceTwelveMonths;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final View progressView;

    @NonNull
    public final View relativeLayout;

    /**
     * ParallaxImageView from R.id.releasable_view. It is one of five ParallaxImageView fields,
     * together with logo, imageSetting, backdropImage and parallaxImage.
     */
    @NonNull
    public final ParallaxImageView releasableView;

    @NonNull
    public final View retryButton;

    @NonNull
    public final View retryCard;

    /**
     * retryButton, retryCard and retryPanel are plain Views found in that order. retryProgress, a
     * RotateLoading, is found much later.
     */
    @NonNull
    public final View retryPanel;

    @NonNull
    public final View rightPanelLayout;

    @NonNull
    public final View scrollView;

    /**
     * TextView from R.id.secondary_label. primaryLabel and secondText are separate TextViews.
     */
    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final View selectorLayout;

    @NonNull
    public final View sideCard;

    @NonNull
    public final View skipButton;

    @NonNull
    public final View startCard;

    /**
     * Declared as a TextView and bound from R.id.subscribe_button. Any view that is a TextView or
     * a subclass, including a Button, passes the cast.
     */
    @NonNull
    public final TextView subscribeButton;

    @NonNull
    public final View subscriptionInfo;

    @NonNull
    public final View timeText;

    @NonNull
    public final View toolbarLayout;

    @NonNull
    public final View topCard;

    @NonNull
    public final SeekBar volumeSeekBar;

    /**
     * soundSwitch and vibrationSwitch are android.widget.Switch views, like settingSound and
     * settingTight.
     */
    @NonNull
    public final Switch soundSwitch;

    @NonNull
    public final Switch vibrationSwitch;

    @NonNull
    public final TemplateView adTemplateView;

    @NonNull
    public final KonfettiView confettiView;

    @NonNull
    public final ParallaxImageView backdropImage;

    @NonNull
    public final ParallaxImageView parallaxImage;

    /**
     * firstSpinner, refreshSpinner, consentProgress and retryProgress are RotateLoading views
     * looked up in this order near the end of bind.
     */
    @NonNull
    public final RotateLoading firstSpinner;

    @NonNull
    public final RotateLoading refreshSpinner;

    @NonNull
    public final RotateLoading consentProgress;

    @NonNull
    public final RotateLoading retryProgress;

    /**
     * ImageButton from R.id.back_button. btnBack is a separate RelativeLayout from R.id.btn_back.
     */
    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ImageButton playButton;

    @NonNull
    public final ImageButton shareButton;

    @NonNull
    public final BlurView loadingView;

    /**
     * LottieAnimationView from R.id.paywall_animation. paywallOverlayAnimation is bound right
     * after it.
     */
    @NonNull
    public final LottieAnimationView paywallAnimation;

    /**
     * Last field and last lookup in bind. It is also the final constructor argument.
     */
    @NonNull
    public final LottieAnimationView paywallOverlayAnimation;

    private LayoutBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adContainer,
            @NonNull RelativeLayout adView, @NonNull TextView animText,
            @NonNull TextView animText20, @NonNull LottieAnimationView animationView,
            @NonNull RelativeLayout btnBack, @NonNull TextView btnPlayText,
            @NonNull LinearLayout cardsLayout, @NonNull LinearLayout contentLayout,
            @NonNull LinearLayout footerLayout, @NonNull ScrollView fullScrollView,
            @NonNull BlurView layoutBlur, @NonNull ParallaxImageView logo, @NonNull TextView logoText,
            @NonNull RelativeLayout headerLayout, @NonNull ImageView marsella, @NonNull Button play,
            @NonNull RelativeLayout popupContainer, @NonNull LinearLayout popupLayout,
            @NonNull RelativeLayout popupMenu, @NonNull LinearLayout popupSource,
            @NonNull LinearLayout popupView, @NonNull TextView preferenceRl,
            @NonNull RotateLoading progressBar, @NonNull LinearLayout progressLayout,
            @NonNull BlurView progressfon, @NonNull TextView te, @NonNull TextView text,
            @NonNull TextView caption, @NonNull TextView subtitle,
            @NonNull Button text1, @NonNull Button text2, @NonNull TextView text6,
            @NonNull LinearLayout textProgressBarLayout, @NonNull RelativeLayout buttonsContainer,
            @NonNull LinearLayout buttonsLayout, @NonNull TextView textleft,
            @NonNull Button firstOption, @NonNull Button secondOption, @NonNull Button thirdOption,
            @NonNull LinearLayout toolsLayout,
            @NonNull ImageView tool1, @NonNull ImageView tool11, @NonNull ImageView tool12,
            @NonNull RelativeLayout tool2, @NonNull LinearLayout toolContent,
            @NonNull TextView toolDescription, @NonNull RotateLoading toolProgress,
            @NonNull BlurView toolbar, @NonNull TextView toptitle,
            @NonNull RelativeLayout mainLayout, @NonNull SeekBar volumeControl,
            @NonNull TemplateView nativeTemplate, @NonNull FragmentContainerView fragmentContainer,
            @NonNull TextView statusText,
            @NonNull Switch settingSound, @NonNull ImageView settingText,
            @NonNull ParallaxImageView imageSetting, @NonNull TextView settingText1,
            @NonNull TextView settingText2, @NonNull TextView settingText3, @NonNull Switch settingTight,
            @NonNull TextView splashText, @NonNull LinearLayout splashProgressLayout,
            @NonNull LottieAnimationView splashAnimation, @NonNull ImageView splashIcon,
            @NonNull TextView splashText1, @NonNull TextView splashSubtitle,
            @NonNull LinearLayout contentLayout2, @NonNull RotateLoading loadingFirst,
            @NonNull RotateLoading loadingSecond, @NonNull RotateLoading loadingThird,
            @NonNull LinearLayout cardsLayout1,
            @NonNull LinearLayout cardsLayout2, @NonNull CardView card1, @NonNull CardView card12,
            @NonNull CardView card2, @NonNull CardView card3, @NonNull TextView cardText,
            @NonNull TextView cardText1, @NonNull CardView card4, @NonNull CardView card5,
            @NonNull LinearLayout containerLayout, @NonNull RelativeLayout popupLayout1,
            @NonNull RelativeLayout tools, @NonNull ImageButton tool10, @NonNull ImageButton tool13,
            @NonNull ImageButton tool14, @NonNull ImageButton tool15, @NonNull ImageButton tool16,
            @NonNull FrameLayout fonimage, @NonNull TextView time, @NonNull TextView time1,
            @NonNull LinearLayout sss, @NonNull TextView text1Text, @NonNull TextView text2Text,
            @NonNull TextView text3Text, @NonNull KonfettiView cananasnik, @NonNull LinearLayout topLayout,
            @NonNull RelativeLayout textLayoutleft, @NonNull RelativeLayout textLayoutright,
            @NonNull View adButton,
            @NonNull View adFreeView,
            @NonNull View adIcon,
            @NonNull RotateLoading adLoadingView,
            @NonNull View bannerLayout,
            @NonNull View bodyLayout,
            @NonNull View bottomCard,
            @NonNull LottieAnimationView buyAnimation,
            @NonNull View buyButton,
            @NonNull BlurView buypanel,
            @NonNull View cancelButton,
            @NonNull View captionText,
            @NonNull View closeButton,
            @NonNull View confirmButton,
            @NonNull View consentButton,
            @NonNull View consentScreen,
            @NonNull View dialogLayout,
            @NonNull TextView discountSixMonths,
            @NonNull TextView discountTwelveMonths,
            @NonNull View emptyLayout,
            @NonNull View endCard,
            @NonNull TextView exitNo,
            @NonNull TextView exitTitle,
            @NonNull TextView exitYes,
            @NonNull View extraLayout,
            @NonNull View footnoteLayout,
            @NonNull View gridLayout,
            @NonNull View hiddenOnStartView,
            @NonNull View hintText,
            @NonNull View iconImage,
            @NonNull View infoLayout,
            @NonNull RotateLoading introAnimation,
            @NonNull View introImageFirst,
            @NonNull View introImageSecond,
            @NonNull View introImageThird,
            @NonNull View introLayout,
            @NonNull View invisibleOnStartView,
            @NonNull View leftPanelLayout,
            @NonNull RotateLoading loadingAnimation,
            @NonNull TextView loadingText,
            @NonNull View logoImage,
            @NonNull View mainContent,
            @NonNull View middleCard,
            @NonNull TextView monthlyPricePremium,
            @NonNull TextView monthlyPriceSixMonths,
            @NonNull TextView monthlyPriceTwelveMonths,
            @NonNull View nameText,
            @NonNull View noticeView,
            @NonNull BlurView overlayBlur,
            @NonNull View overlayLayout,
            @NonNull View panelLayout,
            @NonNull View panelOverlay,
            @NonNull View paywallBackground,
            @NonNull ImageView paywallImage,
            @NonNull TextView paywallTitle,
            @NonNull View planOptions,
            @NonNull View planPremium,
            @NonNull View planSixMonths,
            @NonNull View planTwelveMonths,
            @NonNull LottieAnimationView premiumAnimation,
            @NonNull TextView premiumDescription,
            @NonNull TextView pricePremium,
            @NonNull TextView priceSixMonths,
            @NonNull View pricesUnavailable,
            @NonNull TextView priceTwelveMonths,
            @NonNull TextView primaryLabel,
            @NonNull View progressView,
            @NonNull View relativeLayout,
            @NonNull ParallaxImageView releasableView,
            @NonNull View retryButton,
            @NonNull View retryCard,
            @NonNull View retryPanel,
            @NonNull View rightPanelLayout,
            @NonNull View scrollView,
            @NonNull TextView secondaryLabel,
            @NonNull TextView secondText,
            @NonNull View selectorLayout,
            @NonNull View sideCard,
            @NonNull View skipButton,
            @NonNull View startCard,
            @NonNull TextView subscribeButton,
            @NonNull View subscriptionInfo,
            @NonNull View timeText,
            @NonNull View toolbarLayout,
            @NonNull View topCard,
            @NonNull SeekBar volumeSeekBar,
            @NonNull Switch soundSwitch,
            @NonNull Switch vibrationSwitch,
            @NonNull TemplateView adTemplateView,
            @NonNull KonfettiView confettiView,
            @NonNull ParallaxImageView backdropImage,
            @NonNull ParallaxImageView parallaxImage,
            @NonNull RotateLoading firstSpinner,
            @NonNull RotateLoading refreshSpinner,
            @NonNull RotateLoading consentProgress,
            @NonNull RotateLoading retryProgress,
            @NonNull ImageButton backButton,
            @NonNull ImageButton menuButton,
            @NonNull ImageButton playButton,
            @NonNull ImageButton shareButton,
            @NonNull BlurView loadingView,
            @NonNull LottieAnimationView paywallAnimation,
            @NonNull LottieAnimationView paywallOverlayAnimation) {
        // Each field receives the reference bind found, not a new view. The order of assignments
        // follows the parameters and has no effect on behaviour.
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.adView = adView;
        this.animText = animText;
        this.animText20 = animText20;
        this.animationView = animationView;
        this.btnBack = btnBack;
        this.btnPlayText = btnPlayText;
        this.cardsLayout = cardsLayout;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.fullScrollView = fullScrollView;
        this.layoutBlur = layoutBlur;
        this.logo = logo;
        this.logoText = logoText;
        this.headerLayout = headerLayout;
        this.marsella = marsella;
        this.play = play;
        this.popupContainer = popupContainer;
        this.popupLayout = popupLayout;
        this.popupMenu = popupMenu;
        this.popupSource = popupSource;
        this.popupView = popupView;
        this.preferenceRl = preferenceRl;
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.progressfon = progressfon;
        this.te = te;
        this.text = text;
        this.caption = caption;
        this.subtitle = subtitle;
        this.text1 = text1;
        this.text2 = text2;
        this.text6 = text6;
        this.textProgressBarLayout = textProgressBarLayout;
        this.buttonsContainer = buttonsContainer;
        this.buttonsLayout = buttonsLayout;
        this.textleft = textleft;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
        this.thirdOption = thirdOption;
        this.toolsLayout = toolsLayout;
        this.tool1 = tool1;
        this.tool11 = tool11;
        this.tool12 = tool12;
        this.tool2 = tool2;
        this.toolContent = toolContent;
        this.toolDescription = toolDescription;
        this.toolProgress = toolProgress;
        this.toolbar = toolbar;
        this.toptitle = toptitle;
        this.mainLayout = mainLayout;
        this.volumeControl = volumeControl;
        this.nativeTemplate = nativeTemplate;
        this.fragmentContainer = fragmentContainer;
        this.statusText = statusText;
        this.settingSound = settingSound;
        this.settingText = settingText;
        this.imageSetting = imageSetting;
        this.settingText1 = settingText1;
        this.settingText2 = settingText2;
        this.settingText3 = settingText3;
        this.settingTight = settingTight;
        this.splashText = splashText;
        this.splashProgressLayout = splashProgressLayout;
        this.splashAnimation = splashAnimation;
        this.splashIcon = splashIcon;
        this.splashText1 = splashText1;
        this.splashSubtitle = splashSubtitle;
        this.contentLayout2 = contentLayout2;
        this.loadingFirst = loadingFirst;
        this.loadingSecond = loadingSecond;
        this.loadingThird = loadingThird;
        this.cardsLayout1 = cardsLayout1;
        this.cardsLayout2 = cardsLayout2;
        this.card1 = card1;
        this.card12 = card12;
        this.card2 = card2;
        this.card3 = card3;
        this.cardText = cardText;
        this.cardText1 = cardText1;
        this.card4 = card4;
        this.card5 = card5;
        this.containerLayout = containerLayout;
        this.popupLayout1 = popupLayout1;
        this.tools = tools;
        this.tool10 = tool10;
        this.tool13 = tool13;
        this.tool14 = tool14;
        this.tool15 = tool15;
        this.tool16 = tool16;
        this.fonimage = fonimage;
        this.time = time;
        this.time1 = time1;
        this.sss = sss;
        this.text1Text = text1Text;
        this.text2Text = text2Text;
        this.text3Text = text3Text;
        this.cananasnik = cananasnik;
        this.topLayout = topLayout;
        this.textLayoutleft = textLayoutleft;
        this.textLayoutright = textLayoutright;
        this.adButton = adButton;
        this.adFreeView = adFreeView;
        this.adIcon = adIcon;
        this.adLoadingView = adLoadingView;
        this.bannerLayout = bannerLayout;
        this.bodyLayout = bodyLayout;
        this.bottomCard = bottomCard;
        this.buyAnimation = buyAnimation;
        this.buyButton = buyButton;
        this.buypanel = buypanel;
        this.cancelButton = cancelButton;
        this.captionText = captionText;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.consentButton = consentButton;
        this.consentScreen = consentScreen;
        this.dialogLayout = dialogLayout;
        this.discountSixMonths = discountSixMonths;
        this.discountTwelveMonths = discountTwelveMonths;
        this.emptyLayout = emptyLayout;
        this.endCard = endCard;
        this.exitNo = exitNo;
        this.exitTitle = exitTitle;
        this.exitYes = exitYes;
        this.extraLayout = extraLayout;
        this.footnoteLayout = footnoteLayout;
        this.gridLayout = gridLayout;
        this.hiddenOnStartView = hiddenOnStartView;
        this.hintText = hintText;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.introAnimation = introAnimation;
        this.introImageFirst = introImageFirst;
        this.introImageSecond = introImageSecond;
        this.introImageThird = introImageThird;
        this.introLayout = introLayout;
        this.invisibleOnStartView = invisibleOnStartView;
        this.leftPanelLayout = leftPanelLayout;
        this.loadingAnimation = loadingAnimation;
        this.loadingText = loadingText;
        this.logoImage = logoImage;
        this.mainContent = mainContent;
        this.middleCard = middleCard;
        this.monthlyPricePremium = monthlyPricePremium;
        this.monthlyPriceSixMonths = monthlyPriceSixMonths;
        this.monthlyPriceTwelveMonths = monthlyPriceTwelveMonths;
        this.nameText = nameText;
        this.noticeView = noticeView;
        this.overlayBlur = overlayBlur;
        this.overlayLayout = overlayLayout;
        this.panelLayout = panelLayout;
        this.panelOverlay = panelOverlay;
        this.paywallBackground = paywallBackground;
        this.paywallImage = paywallImage;
        this.paywallTitle = paywallTitle;
        this.planOptions = planOptions;
        this.planPremium = planPremium;
        this.planSixMonths = planSixMonths;
        this.planTwelveMonths = planTwelveMonths;
        this.premiumAnimation = premiumAnimation;
        this.premiumDescription = premiumDescription;
        this.pricePremium = pricePremium;
        this.priceSixMonths = priceSixMonths;
        this.pricesUnavailable = pricesUnavailable;
        this.priceTwelveMonths = priceTwelveMonths;
        this.primaryLabel = primaryLabel;
        this.progressView = progressView;
        this.relativeLayout = relativeLayout;
        this.releasableView = releasableView;
        this.retryButton = retryButton;
        this.retryCard = retryCard;
        this.retryPanel = retryPanel;
        this.rightPanelLayout = rightPanelLayout;
        this.scrollView = scrollView;
        this.secondaryLabel = secondaryLabel;
        this.secondText = secondText;
        this.selectorLayout = selectorLayout;
        this.sideCard = sideCard;
        this.skipButton = skipButton;
        this.startCard = startCard;
        this.subscribeButton = subscribeButton;
        this.subscriptionInfo = subscriptionInfo;
        this.timeText = timeText;
        this.toolbarLayout = toolbarLayout;
        this.topCard = topCard;
        this.volumeSeekBar = volumeSeekBar;
        this.soundSwitch = soundSwitch;
        this.vibrationSwitch = vibrationSwitch;
        this.adTemplateView = adTemplateView;
        this.confettiView = confettiView;
        this.backdropImage = backdropImage;
        this.parallaxImage = parallaxImage;
        this.firstSpinner = firstSpinner;
        this.refreshSpinner = refreshSpinner;
        this.consentProgress = consentProgress;
        this.retryProgress = retryProgress;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.playButton = playButton;
        this.shareButton = shareButton;
        this.loadingView = loadingView;
        this.paywallAnimation = paywallAnimation;
        this.paywallOverlayAnimation = paywallOverlayAnimation;
    }

    /**
     * Returns the root that bind received. When the binding came from inflate, this is the freshly
     * inflated layout root, never the parent.
     */
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, LayoutInflater does not
     * turn the root's layout_ attributes into LayoutParams, so the caller supplies them when
     * adding the view.
     */
    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView is called on
     * it.
     */
    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps inflate returning the inflated layout root rather than parent, which
        // is what bind needs. A parent, if given, still supplies LayoutParams for the root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // Attaching is done by hand after inflation, so addView appends the root after the
        // parent's existing children.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a required view is missing, the exception is thrown while
        // the root is already attached to parent.
        return bind(root);
    }

    /**
     * Works on any existing view tree whose root is a RelativeLayout with every required id
     * somewhere below it. Each call returns a new binding, so binding the same root twice gives
     * two instances that hold the same view objects.
     */
    @NonNull
    public static LayoutBinding bind(@NonNull View rootView) {
        // Every required child is looked up in turn; the first missing one leaves the block
        // with its id, which is reported below.
        int id;
        // Labeled block: each break jumps straight past it to the error code, while the success
        // path returns from inside. The code after the block therefore runs only when a view is
        // missing.
        missingId: {
            // Order matters for error reporting: if ad_container is missing, the message names it
            // even when later ids are missing too. If rootView is not a ViewGroup,
            // findChildViewById finds nothing and this first lookup fails.
            id = R.id.ad_container;
            // findChildViewById searches the children of rootView and their descendants, never
            // rootView itself, and returns the first match in child order when an id repeats. Its
            // result is generic, so the assignment casts: a view of another class under this id
            // throws ClassCastException instead of reaching the break.
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.ad_view;
            RelativeLayout adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.animText;
            TextView animText = ViewBindings.findChildViewById(rootView, id);
            if (animText == null) {
                break missingId;
            }

            // The local is named animText2 to match its id. It becomes the animText20 field
            // through its constructor position, not through its name.
            id = R.id.animText2;
            TextView animText2 = ViewBindings.findChildViewById(rootView, id);
            if (animText2 == null) {
                break missingId;
            }

            id = R.id.animationView;
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.btn_back;
            RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_play_text;
            TextView btnPlayText = ViewBindings.findChildViewById(rootView, id);
            if (btnPlayText == null) {
                break missingId;
            }

            id = R.id.cards_layout;
            LinearLayout cardsLayout = ViewBindings.findChildViewById(rootView, id);
            if (cardsLayout == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The view under this id must be a ScrollView or a subclass. A HorizontalScrollView
            // would fail the cast, because it does not extend ScrollView.
            id = R.id.fullScrollView;
            ScrollView fullScrollView = ViewBindings.findChildViewById(rootView, id);
            if (fullScrollView == null) {
                break missingId;
            }

            id = R.id.layoutBlur;
            BlurView layoutBlur = ViewBindings.findChildViewById(rootView, id);
            if (layoutBlur == null) {
                break missingId;
            }

            id = R.id.logo;
            ParallaxImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.logo_text;
            TextView logoText = ViewBindings.findChildViewById(rootView, id);
            if (logoText == null) {
                break missingId;
            }

            // This id is an integer literal rather than a named constant. It is searched in the
            // same way, and on failure it is resolved to a name for the error message in the same
            // way.
            id = 2131296483;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.marsella;
            ImageView marsella = ViewBindings.findChildViewById(rootView, id);
            if (marsella == null) {
                break missingId;
            }

            id = R.id.play;
            Button play = ViewBindings.findChildViewById(rootView, id);
            if (play == null) {
                break missingId;
            }

            id = R.id.popup_container;
            RelativeLayout popupContainer = ViewBindings.findChildViewById(rootView, id);
            if (popupContainer == null) {
                break missingId;
            }

            id = R.id.popup_layout;
            LinearLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
            if (popupLayout == null) {
                break missingId;
            }

            id = R.id.popup_menu;
            RelativeLayout popupMenu = ViewBindings.findChildViewById(rootView, id);
            if (popupMenu == null) {
                break missingId;
            }

            id = R.id.popup_source;
            LinearLayout popupSource = ViewBindings.findChildViewById(rootView, id);
            if (popupSource == null) {
                break missingId;
            }

            id = R.id.popup_view;
            LinearLayout popupView = ViewBindings.findChildViewById(rootView, id);
            if (popupView == null) {
                break missingId;
            }

            id = R.id.preferenceRl;
            TextView preferenceRl = ViewBindings.findChildViewById(rootView, id);
            if (preferenceRl == null) {
                break missingId;
            }

            id = R.id.progressBar;
            RotateLoading progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.progressfon;
            BlurView progressfon = ViewBindings.findChildViewById(rootView, id);
            if (progressfon == null) {
                break missingId;
            }

            id = R.id.te;
            TextView te = ViewBindings.findChildViewById(rootView, id);
            if (te == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // Another integer literal id; the same lookup rules apply.
            id = 2131296556;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = 2131296558;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.text_1;
            Button text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text_2;
            Button text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text_6;
            TextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = R.id.textProgressBarlayout;
            LinearLayout textProgressBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (textProgressBarLayout == null) {
                break missingId;
            }

            // buttonsContainer, buttonsLayout and the three option Buttons below are all found by
            // literal ids, so their resource names appear only in an error message, through
            // getResourceName.
            id = 2131296591;
            RelativeLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = 2131296592;
            LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }

            id = R.id.textleft;
            TextView textleft = ViewBindings.findChildViewById(rootView, id);
            if (textleft == null) {
                break missingId;
            }

            id = 2131296594;
            Button firstOption = ViewBindings.findChildViewById(rootView, id);
            if (firstOption == null) {
                break missingId;
            }

            id = 2131296595;
            Button secondOption = ViewBindings.findChildViewById(rootView, id);
            if (secondOption == null) {
                break missingId;
            }

            id = 2131296610;
            Button thirdOption = ViewBindings.findChildViewById(rootView, id);
            if (thirdOption == null) {
                break missingId;
            }

            id = R.id.tools_layout;
            LinearLayout toolsLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolsLayout == null) {
                break missingId;
            }

            id = R.id.tool1;
            ImageView tool1 = ViewBindings.findChildViewById(rootView, id);
            if (tool1 == null) {
                break missingId;
            }

            id = R.id.tool11;
            ImageView tool11 = ViewBindings.findChildViewById(rootView, id);
            if (tool11 == null) {
                break missingId;
            }

            id = R.id.tool12;
            ImageView tool12 = ViewBindings.findChildViewById(rootView, id);
            if (tool12 == null) {
                break missingId;
            }

            id = R.id.tool2;
            RelativeLayout tool2 = ViewBindings.findChildViewById(rootView, id);
            if (tool2 == null) {
                break missingId;
            }

            id = R.id.tool_content;
            LinearLayout toolContent = ViewBindings.findChildViewById(rootView, id);
            if (toolContent == null) {
                break missingId;
            }

            id = R.id.tool_description;
            TextView toolDescription = ViewBindings.findChildViewById(rootView, id);
            if (toolDescription == null) {
                break missingId;
            }

            id = R.id.toolProgress;
            RotateLoading toolProgress = ViewBindings.findChildViewById(rootView, id);
            if (toolProgress == null) {
                break missingId;
            }

            id = R.id.toolbar;
            BlurView toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toptitle;
            TextView toptitle = ViewBindings.findChildViewById(rootView, id);
            if (toptitle == null) {
                break missingId;
            }

            // The root becomes mainLayout without any lookup, so id still holds R.id.toptitle. If
            // rootView is not a RelativeLayout, this cast throws ClassCastException here, after
            // every lookup above has succeeded, rather than the missing-view exception.
            RelativeLayout mainLayout = (RelativeLayout) rootView;

            id = R.id.volume_control;
            SeekBar volumeControl = ViewBindings.findChildViewById(rootView, id);
            if (volumeControl == null) {
                break missingId;
            }

            // Integer literal ids follow for nativeTemplate, fragmentContainer and statusText.
            id = 2131296774;
            TemplateView nativeTemplate = ViewBindings.findChildViewById(rootView, id);
            if (nativeTemplate == null) {
                break missingId;
            }

            id = 2131296778;
            FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = 2131296787;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.setting_sound;
            Switch settingSound = ViewBindings.findChildViewById(rootView, id);
            if (settingSound == null) {
                break missingId;
            }

            // R.id.setting_text must resolve to an ImageView or a subclass here. The numbered
            // setting_text_N ids below feed other fields.
            id = R.id.setting_text;
            ImageView settingText = ViewBindings.findChildViewById(rootView, id);
            if (settingText == null) {
                break missingId;
            }

            // setting_text_1 fills imageSetting, and setting_text_2 to setting_text_4 fill
            // settingText1 to settingText3. Keep this offset in mind when adding or moving a
            // setting row.
            id = R.id.setting_text_1;
            ParallaxImageView imageSetting = ViewBindings.findChildViewById(rootView, id);
            if (imageSetting == null) {
                break missingId;
            }

            id = R.id.setting_text_2;
            TextView settingText1 = ViewBindings.findChildViewById(rootView, id);
            if (settingText1 == null) {
                break missingId;
            }

            id = R.id.setting_text_3;
            TextView settingText2 = ViewBindings.findChildViewById(rootView, id);
            if (settingText2 == null) {
                break missingId;
            }

            id = R.id.setting_text_4;
            TextView settingText3 = ViewBindings.findChildViewById(rootView, id);
            if (settingText3 == null) {
                break missingId;
            }

            id = R.id.setting_tight;
            Switch settingTight = ViewBindings.findChildViewById(rootView, id);
            if (settingTight == null) {
                break missingId;
            }

            // splashText reads R.id.splashText here, and splashText1 reads R.id.splash_text a few
            // steps later, so both must exist as separate views.
            id = R.id.splashText;
            TextView splashText = ViewBindings.findChildViewById(rootView, id);
            if (splashText == null) {
                break missingId;
            }

            id = R.id.splashProgressLayout;
            LinearLayout splashProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (splashProgressLayout == null) {
                break missingId;
            }

            id = R.id.splash_animation;
            LottieAnimationView splashAnimation = ViewBindings.findChildViewById(rootView, id);
            if (splashAnimation == null) {
                break missingId;
            }

            id = R.id.splash_icon;
            ImageView splashIcon = ViewBindings.findChildViewById(rootView, id);
            if (splashIcon == null) {
                break missingId;
            }

            id = R.id.splash_text;
            TextView splashText1 = ViewBindings.findChildViewById(rootView, id);
            if (splashText1 == null) {
                break missingId;
            }

            id = 2131296855;
            TextView splashSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (splashSubtitle == null) {
                break missingId;
            }

            id = R.id.contentLayout2;
            LinearLayout contentLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout2 == null) {
                break missingId;
            }

            // Three RotateLoading views under literal ids, taken in the order first, second,
            // third.
            id = 2131296892;
            RotateLoading loadingFirst = ViewBindings.findChildViewById(rootView, id);
            if (loadingFirst == null) {
                break missingId;
            }

            id = 2131296893;
            RotateLoading loadingSecond = ViewBindings.findChildViewById(rootView, id);
            if (loadingSecond == null) {
                break missingId;
            }

            id = 2131296894;
            RotateLoading loadingThird = ViewBindings.findChildViewById(rootView, id);
            if (loadingThird == null) {
                break missingId;
            }

            id = R.id.cards_layout1;
            LinearLayout cardsLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (cardsLayout1 == null) {
                break missingId;
            }

            id = R.id.cards_layout2;
            LinearLayout cardsLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (cardsLayout2 == null) {
                break missingId;
            }

            id = R.id.card1;
            CardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card12;
            CardView card12 = ViewBindings.findChildViewById(rootView, id);
            if (card12 == null) {
                break missingId;
            }

            id = R.id.card2;
            CardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.card3;
            CardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.cardText;
            TextView cardText = ViewBindings.findChildViewById(rootView, id);
            if (cardText == null) {
                break missingId;
            }

            id = R.id.cardText1;
            TextView cardText1 = ViewBindings.findChildViewById(rootView, id);
            if (cardText1 == null) {
                break missingId;
            }

            id = R.id.card4;
            CardView card4 = ViewBindings.findChildViewById(rootView, id);
            if (card4 == null) {
                break missingId;
            }

            id = R.id.card5;
            CardView card5 = ViewBindings.findChildViewById(rootView, id);
            if (card5 == null) {
                break missingId;
            }

            id = R.id.containerLayout;
            LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerLayout == null) {
                break missingId;
            }

            id = R.id.popupLayout1;
            RelativeLayout popupLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (popupLayout1 == null) {
                break missingId;
            }

            id = R.id.tools;
            RelativeLayout tools = ViewBindings.findChildViewById(rootView, id);
            if (tools == null) {
                break missingId;
            }

            // tool_1_0 and tool_1_3 to tool_1_6 are required. No tool_1_1 or tool_1_2 is looked
            // up, so those may be absent without failing bind.
            id = R.id.tool_1_0;
            ImageButton tool10 = ViewBindings.findChildViewById(rootView, id);
            if (tool10 == null) {
                break missingId;
            }

            id = R.id.tool_1_3;
            ImageButton tool13 = ViewBindings.findChildViewById(rootView, id);
            if (tool13 == null) {
                break missingId;
            }

            id = R.id.tool_1_4;
            ImageButton tool14 = ViewBindings.findChildViewById(rootView, id);
            if (tool14 == null) {
                break missingId;
            }

            id = R.id.tool_1_5;
            ImageButton tool15 = ViewBindings.findChildViewById(rootView, id);
            if (tool15 == null) {
                break missingId;
            }

            id = R.id.tool_1_6;
            ImageButton tool16 = ViewBindings.findChildViewById(rootView, id);
            if (tool16 == null) {
                break missingId;
            }

            id = R.id.fonimage;
            FrameLayout fonimage = ViewBindings.findChildViewById(rootView, id);
            if (fonimage == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.time1;
            TextView time1 = ViewBindings.findChildViewById(rootView, id);
            if (time1 == null) {
                break missingId;
            }

            id = R.id.sss;
            LinearLayout sss = ViewBindings.findChildViewById(rootView, id);
            if (sss == null) {
                break missingId;
            }

            id = R.id.text_1_text;
            TextView text1Text = ViewBindings.findChildViewById(rootView, id);
            if (text1Text == null) {
                break missingId;
            }

            id = R.id.text_2_text;
            TextView text2Text = ViewBindings.findChildViewById(rootView, id);
            if (text2Text == null) {
                break missingId;
            }

            id = R.id.text_3_text;
            TextView text3Text = ViewBindings.findChildViewById(rootView, id);
            if (text3Text == null) {
                break missingId;
            }

            id = R.id.cananasnik;
            KonfettiView cananasnik = ViewBindings.findChildViewById(rootView, id);
            if (cananasnik == null) {
                break missingId;
            }

            id = R.id.top_layout;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.textLayoutleft;
            RelativeLayout textLayoutleft = ViewBindings.findChildViewById(rootView, id);
            if (textLayoutleft == null) {
                break missingId;
            }

            id = R.id.textLayoutright;
            RelativeLayout textLayoutright = ViewBindings.findChildViewById(rootView, id);
            if (textLayoutright == null) {
                break missingId;
            }

            // From here most lookups assign to plain View locals, so any view class passes. Only
            // typed ones, such as ad_loading_view, can fail on class.
            id = R.id.ad_button;
            View adButton = ViewBindings.findChildViewById(rootView, id);
            if (adButton == null) {
                break missingId;
            }

            id = R.id.ad_free_view;
            View adFreeView = ViewBindings.findChildViewById(rootView, id);
            if (adFreeView == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            View adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_loading_view;
            RotateLoading adLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (adLoadingView == null) {
                break missingId;
            }

            id = R.id.banner_layout;
            View bannerLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerLayout == null) {
                break missingId;
            }

            id = R.id.body_layout;
            View bodyLayout = ViewBindings.findChildViewById(rootView, id);
            if (bodyLayout == null) {
                break missingId;
            }

            id = R.id.bottom_card;
            View bottomCard = ViewBindings.findChildViewById(rootView, id);
            if (bottomCard == null) {
                break missingId;
            }

            id = R.id.buy_animation;
            LottieAnimationView buyAnimation = ViewBindings.findChildViewById(rootView, id);
            if (buyAnimation == null) {
                break missingId;
            }

            id = R.id.buy_button;
            View buyButton = ViewBindings.findChildViewById(rootView, id);
            if (buyButton == null) {
                break missingId;
            }

            id = R.id.buypanel;
            BlurView buypanel = ViewBindings.findChildViewById(rootView, id);
            if (buypanel == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            View cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.caption_text;
            View captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.close_button;
            View closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            View confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.consent_button;
            View consentButton = ViewBindings.findChildViewById(rootView, id);
            if (consentButton == null) {
                break missingId;
            }

            id = R.id.consent_screen;
            View consentScreen = ViewBindings.findChildViewById(rootView, id);
            if (consentScreen == null) {
                break missingId;
            }

            id = R.id.dialog_layout;
            View dialogLayout = ViewBindings.findChildViewById(rootView, id);
            if (dialogLayout == null) {
                break missingId;
            }

            id = R.id.discount_six_months;
            TextView discountSixMonths = ViewBindings.findChildViewById(rootView, id);
            if (discountSixMonths == null) {
                break missingId;
            }

            id = R.id.discount_twelve_months;
            TextView discountTwelveMonths = ViewBindings.findChildViewById(rootView, id);
            if (discountTwelveMonths == null) {
                break missingId;
            }

            id = R.id.empty_layout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.end_card;
            View endCard = ViewBindings.findChildViewById(rootView, id);
            if (endCard == null) {
                break missingId;
            }

            id = R.id.exit_no;
            TextView exitNo = ViewBindings.findChildViewById(rootView, id);
            if (exitNo == null) {
                break missingId;
            }

            id = R.id.exit_title;
            TextView exitTitle = ViewBindings.findChildViewById(rootView, id);
            if (exitTitle == null) {
                break missingId;
            }

            id = R.id.exit_yes;
            TextView exitYes = ViewBindings.findChildViewById(rootView, id);
            if (exitYes == null) {
                break missingId;
            }

            id = R.id.extra_layout;
            View extraLayout = ViewBindings.findChildViewById(rootView, id);
            if (extraLayout == null) {
                break missingId;
            }

            id = R.id.footnote_layout;
            View footnoteLayout = ViewBindings.findChildViewById(rootView, id);
            if (footnoteLayout == null) {
                break missingId;
            }

            id = R.id.grid_layout;
            View gridLayout = ViewBindings.findChildViewById(rootView, id);
            if (gridLayout == null) {
                break missingId;
            }

            // Only the existence of this view is checked; its visibility stays exactly as
            // inflated.
            id = R.id.hidden_on_start_view;
            View hiddenOnStartView = ViewBindings.findChildViewById(rootView, id);
            if (hiddenOnStartView == null) {
                break missingId;
            }

            id = R.id.hint_text;
            View hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.icon_image;
            View iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.info_layout;
            View infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.intro_animation;
            RotateLoading introAnimation = ViewBindings.findChildViewById(rootView, id);
            if (introAnimation == null) {
                break missingId;
            }

            id = R.id.intro_image_first;
            View introImageFirst = ViewBindings.findChildViewById(rootView, id);
            if (introImageFirst == null) {
                break missingId;
            }

            id = R.id.intro_image_second;
            View introImageSecond = ViewBindings.findChildViewById(rootView, id);
            if (introImageSecond == null) {
                break missingId;
            }

            id = R.id.intro_image_third;
            View introImageThird = ViewBindings.findChildViewById(rootView, id);
            if (introImageThird == null) {
                break missingId;
            }

            id = R.id.intro_layout;
            View introLayout = ViewBindings.findChildViewById(rootView, id);
            if (introLayout == null) {
                break missingId;
            }

            id = R.id.invisible_on_start_view;
            View invisibleOnStartView = ViewBindings.findChildViewById(rootView, id);
            if (invisibleOnStartView == null) {
                break missingId;
            }

            id = R.id.left_panel_layout;
            View leftPanelLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftPanelLayout == null) {
                break missingId;
            }

            id = R.id.loading_animation;
            RotateLoading loadingAnimation = ViewBindings.findChildViewById(rootView, id);
            if (loadingAnimation == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.logo_image;
            View logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.main_content;
            View mainContent = ViewBindings.findChildViewById(rootView, id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.middle_card;
            View middleCard = ViewBindings.findChildViewById(rootView, id);
            if (middleCard == null) {
                break missingId;
            }

            id = R.id.monthly_price_premium;
            TextView monthlyPricePremium = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPricePremium == null) {
                break missingId;
            }

            id = R.id.monthly_price_six_months;
            TextView monthlyPriceSixMonths = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPriceSixMonths == null) {
                break missingId;
            }

            id = R.id.monthly_price_twelve_months;
            TextView monthlyPriceTwelveMonths = ViewBindings.findChildViewById(rootView, id);
            if (monthlyPriceTwelveMonths == null) {
                break missingId;
            }

            id = R.id.name_text;
            View nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.notice_view;
            View noticeView = ViewBindings.findChildViewById(rootView, id);
            if (noticeView == null) {
                break missingId;
            }

            id = R.id.overlay_blur;
            BlurView overlayBlur = ViewBindings.findChildViewById(rootView, id);
            if (overlayBlur == null) {
                break missingId;
            }

            id = R.id.overlay_layout;
            View overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.panel_layout;
            View panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.panel_overlay;
            View panelOverlay = ViewBindings.findChildViewById(rootView, id);
            if (panelOverlay == null) {
                break missingId;
            }

            id = R.id.paywall_background;
            View paywallBackground = ViewBindings.findChildViewById(rootView, id);
            if (paywallBackground == null) {
                break missingId;
            }

            id = R.id.paywall_image;
            ImageView paywallImage = ViewBindings.findChildViewById(rootView, id);
            if (paywallImage == null) {
                break missingId;
            }

            id = R.id.paywall_title;
            TextView paywallTitle = ViewBindings.findChildViewById(rootView, id);
            if (paywallTitle == null) {
                break missingId;
            }

            id = R.id.plan_options;
            View planOptions = ViewBindings.findChildViewById(rootView, id);
            if (planOptions == null) {
                break missingId;
            }

            id = R.id.plan_premium;
            View planPremium = ViewBindings.findChildViewById(rootView, id);
            if (planPremium == null) {
                break missingId;
            }

            id = R.id.plan_six_months;
            View planSixMonths = ViewBindings.findChildViewById(rootView, id);
            if (planSixMonths == null) {
                break missingId;
            }

            id = R.id.plan_twelve_months;
            View planTwelveMonths = ViewBindings.findChildViewById(rootView, id);
            if (planTwelveMonths == null) {
                break missingId;
            }

            id = R.id.premium_animation;
            LottieAnimationView premiumAnimation = ViewBindings.findChildViewById(rootView, id);
            if (premiumAnimation == null) {
                break missingId;
            }

            id = R.id.premium_description;
            TextView premiumDescription = ViewBindings.findChildViewById(rootView, id);
            if (premiumDescription == null) {
                break missingId;
            }

            id = R.id.price_premium;
            TextView pricePremium = ViewBindings.findChildViewById(rootView, id);
            if (pricePremium == null) {
                break missingId;
            }

            id = R.id.price_six_months;
            TextView priceSixMonths = ViewBindings.findChildViewById(rootView, id);
            if (priceSixMonths == null) {
                break missingId;
            }

            id = R.id.prices_unavailable;
            View pricesUnavailable = ViewBindings.findChildViewById(rootView, id);
            if (pricesUnavailable == null) {
                break missingId;
            }

            id = R.id.price_twelve_months;
            TextView priceTwelveMonths = ViewBindings.findChildViewById(rootView, id);
            if (priceTwelveMonths == null) {
                break missingId;
            }

            id = R.id.primary_label;
            TextView primaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (primaryLabel == null) {
                break missingId;
            }

            id = R.id.progress_view;
            View progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.relative_layout;
            View relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.releasable_view;
            ParallaxImageView releasableView = ViewBindings.findChildViewById(rootView, id);
            if (releasableView == null) {
                break missingId;
            }

            id = R.id.retry_button;
            View retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            id = R.id.retry_card;
            View retryCard = ViewBindings.findChildViewById(rootView, id);
            if (retryCard == null) {
                break missingId;
            }

            id = R.id.retry_panel;
            View retryPanel = ViewBindings.findChildViewById(rootView, id);
            if (retryPanel == null) {
                break missingId;
            }

            id = R.id.right_panel_layout;
            View rightPanelLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightPanelLayout == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            View scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.secondary_label;
            TextView secondaryLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondaryLabel == null) {
                break missingId;
            }

            id = R.id.second_text;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.selector_layout;
            View selectorLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectorLayout == null) {
                break missingId;
            }

            id = R.id.side_card;
            View sideCard = ViewBindings.findChildViewById(rootView, id);
            if (sideCard == null) {
                break missingId;
            }

            id = R.id.skip_button;
            View skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.start_card;
            View startCard = ViewBindings.findChildViewById(rootView, id);
            if (startCard == null) {
                break missingId;
            }

            id = R.id.subscribe_button;
            TextView subscribeButton = ViewBindings.findChildViewById(rootView, id);
            if (subscribeButton == null) {
                break missingId;
            }

            id = R.id.subscription_info;
            View subscriptionInfo = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionInfo == null) {
                break missingId;
            }

            id = R.id.time_text;
            View timeText = ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.top_card;
            View topCard = ViewBindings.findChildViewById(rootView, id);
            if (topCard == null) {
                break missingId;
            }

            id = R.id.volume_seek_bar;
            SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (volumeSeekBar == null) {
                break missingId;
            }

            id = R.id.sound_switch;
            Switch soundSwitch = ViewBindings.findChildViewById(rootView, id);
            if (soundSwitch == null) {
                break missingId;
            }

            id = R.id.vibration_switch;
            Switch vibrationSwitch = ViewBindings.findChildViewById(rootView, id);
            if (vibrationSwitch == null) {
                break missingId;
            }

            id = R.id.ad_template_view;
            TemplateView adTemplateView = ViewBindings.findChildViewById(rootView, id);
            if (adTemplateView == null) {
                break missingId;
            }

            id = R.id.confetti_view;
            KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
            if (confettiView == null) {
                break missingId;
            }

            id = R.id.backdrop_image;
            ParallaxImageView backdropImage = ViewBindings.findChildViewById(rootView, id);
            if (backdropImage == null) {
                break missingId;
            }

            id = R.id.parallax_image;
            ParallaxImageView parallaxImage = ViewBindings.findChildViewById(rootView, id);
            if (parallaxImage == null) {
                break missingId;
            }

            id = R.id.first_spinner;
            RotateLoading firstSpinner = ViewBindings.findChildViewById(rootView, id);
            if (firstSpinner == null) {
                break missingId;
            }

            id = R.id.refresh_spinner;
            RotateLoading refreshSpinner = ViewBindings.findChildViewById(rootView, id);
            if (refreshSpinner == null) {
                break missingId;
            }

            id = R.id.consent_progress;
            RotateLoading consentProgress = ViewBindings.findChildViewById(rootView, id);
            if (consentProgress == null) {
                break missingId;
            }

            id = R.id.retry_progress;
            RotateLoading retryProgress = ViewBindings.findChildViewById(rootView, id);
            if (retryProgress == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.menu_button;
            ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
            if (menuButton == null) {
                break missingId;
            }

            id = R.id.play_button;
            ImageButton playButton = ViewBindings.findChildViewById(rootView, id);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.share_button;
            ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
            if (shareButton == null) {
                break missingId;
            }

            id = R.id.loading_view;
            BlurView loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.paywall_animation;
            LottieAnimationView paywallAnimation = ViewBindings.findChildViewById(rootView, id);
            if (paywallAnimation == null) {
                break missingId;
            }

            // Last required id. Once it is found, every local holds a non-null view.
            id = R.id.paywall_overlay_animation;
            LottieAnimationView paywallOverlayAnimation = ViewBindings.findChildViewById(rootView, id);
            if (paywallOverlayAnimation == null) {
                break missingId;
            }

            // The arguments must line up with the constructor's parameters one for one. rootView
            // is cast again here, which cannot fail, because the earlier cast for mainLayout
            // already succeeded on the same object.
            return new LayoutBinding((RelativeLayout) rootView, adContainer, adView, animText,
                    animText2, animationView, btnBack, btnPlayText, cardsLayout, contentLayout,
                    footerLayout, fullScrollView, layoutBlur, logo, logoText, headerLayout, marsella,
                    play, popupContainer, popupLayout, popupMenu, popupSource, popupView, preferenceRl,
                    progressBar, progressLayout, progressfon, te, text, caption, subtitle, text1, text2,
                    text6, textProgressBarLayout, buttonsContainer, buttonsLayout, textleft,
                    firstOption, secondOption, thirdOption, toolsLayout, tool1, tool11,
                    tool12, tool2, toolContent, toolDescription, toolProgress, toolbar, toptitle,
                    mainLayout, volumeControl, nativeTemplate, fragmentContainer, statusText,
                    settingSound, settingText, imageSetting,
                    settingText1, settingText2, settingText3, settingTight, splashText, splashProgressLayout,
                    splashAnimation, splashIcon, splashText1, splashSubtitle, contentLayout2,
                    loadingFirst, loadingSecond, loadingThird, cardsLayout1,
                    cardsLayout2, card1, card12, card2, card3, cardText, cardText1, card4, card5,
                    containerLayout, popupLayout1, tools, tool10, tool13, tool14, tool15, tool16, fonimage,
                    time, time1, sss, text1Text, text2Text, text3Text, cananasnik, topLayout, textLayoutleft,
                    textLayoutright, adButton, adFreeView, adIcon, adLoadingView, bannerLayout,
                    bodyLayout, bottomCard, buyAnimation, buyButton, buypanel,
                    cancelButton, captionText, closeButton, confirmButton, consentButton,
                    consentScreen, dialogLayout, discountSixMonths,
                    discountTwelveMonths, emptyLayout, endCard, exitNo, exitTitle, exitYes,
                    extraLayout, footnoteLayout, gridLayout,
                    hiddenOnStartView, hintText, iconImage, infoLayout,
                    introAnimation, introImageFirst, introImageSecond, introImageThird, introLayout,
                    invisibleOnStartView, leftPanelLayout, loadingAnimation, loadingText, logoImage,
                    mainContent, middleCard, monthlyPricePremium, monthlyPriceSixMonths,
                    monthlyPriceTwelveMonths, nameText, noticeView, overlayBlur,
                    overlayLayout, panelLayout, panelOverlay, paywallBackground, paywallImage,
                    paywallTitle, planOptions, planPremium, planSixMonths,
                    planTwelveMonths, premiumAnimation, premiumDescription, pricePremium,
                    priceSixMonths, pricesUnavailable, priceTwelveMonths, primaryLabel,
                    progressView, relativeLayout, releasableView,
                    retryButton, retryCard, retryPanel, rightPanelLayout, scrollView,
                    secondaryLabel, secondText, selectorLayout, sideCard, skipButton,
                    startCard, subscribeButton, subscriptionInfo,
                    timeText, toolbarLayout, topCard, volumeSeekBar, soundSwitch, vibrationSwitch,
                    adTemplateView, confettiView, backdropImage, parallaxImage, firstSpinner,
                    refreshSpinner, consentProgress, retryProgress, backButton,
                    menuButton, playButton, shareButton, loadingView,
                    paywallAnimation, paywallOverlayAnimation);
        }
        // Reached only through a break, with id holding the first missing id. getResourceName
        // returns the full package:type/entry form and throws Resources.NotFoundException if the
        // resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException. For example, if only ad_view is
        // absent, the message reads "Missing required view with ID: <package>:id/ad_view", since
        // concat appends the name unchanged.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
