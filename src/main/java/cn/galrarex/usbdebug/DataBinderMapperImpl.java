/*
 * Maps a layout resource to its binding class and builds that binding by reflection. getDataBinder
 * turns the layout id into the layout's file name and checks that the root view's tag names the
 * same layout. It then scans LAYOUTS for a row with that name and calls the row class's
 * (DataBindingComponent, View) constructor. LAYOUTS is the only state and is never written, so
 * adding a layout means adding a row whose class has that public constructor. Every failure is
 * thrown as a runtime exception; the method never returns null.
 */
package cn.galrarex.usbdebug;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Tells data binding which binding class serves a layout. DataBindingUtil loads this class by name.
 * A row is a layout's file name and its *BindingImpl class, whose constructor takes
 * (DataBindingComponent, View). The layout's root must carry android:tag="layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The table is scanned in order and the first matching name wins, so a second row with the
     * same name would never be reached. Rows for the app's own layouts and for shared UI layouts
     * sit in one table; their order has no other meaning.
     */
    private static final String[][] LAYOUTS = {
            {"xie_usb_connection_activity", "cn.galrarex.usbdebug.databinding.XieUsbConnectionActivityBindingImpl"},
            {"xie_usb_write_dialog", "cn.galrarex.usbdebug.databinding.XieUsbWriteDialogBindingImpl"},
            {"xie_usb_write_item", "cn.galrarex.usbdebug.databinding.XieUsbWriteItemBindingImpl"},
            {"xie_usb_write_history_item", "cn.galrarex.usbdebug.databinding.XieUsbWriteHistoryItemBindingImpl"},
            {"cus_key_item", "cn.galrarex.usbdebug.databinding.CusKeyItemBindingImpl"},
            {"xie_usb_add_fast_send_dialog", "cn.galrarex.usbdebug.databinding.XieUsbAddFastSendDialogBindingImpl"},
            {"fast_send_detail", "cn.galrarex.usbdebug.databinding.FastSendDetailBindingImpl"},
            {"xie_usb_customer_service_dialog", "cn.galrarex.usbdebug.databinding.XieUsbCustomerServiceDialogBindingImpl"},
            {"xie_usb_feedback_activity", "cn.galrarex.usbdebug.databinding.XieUsbFeedbackActivityBindingImpl"},
            {"login_activity", "cn.wandersnail.internal.uicommon.databinding.LoginActivityBindingImpl"},
            {"email_login_activity", "cn.wandersnail.internal.uicommon.databinding.EmailLoginActivityBindingImpl"},
            {"register_reset_email_activity", "cn.wandersnail.internal.uicommon.databinding.RegisterResetEmailActivityBindingImpl"},
            {"xie_usb_device_info_activity", "cn.galrarex.usbdebug.databinding.XieUsbDeviceInfoActivityBindingImpl"},
            {"xie_usb_main_activity", "cn.galrarex.usbdebug.databinding.XieUsbMainActivityBindingImpl"},
            {"xie_usb_device_item", "cn.galrarex.usbdebug.databinding.XieUsbDeviceItemBindingImpl"},
            {"xie_usb_splash_activity", "cn.galrarex.usbdebug.databinding.XieUsbSplashActivityBindingImpl"},
            {"xie_usb_web_view_activity", "cn.galrarex.usbdebug.databinding.XieUsbWebViewActivityBindingImpl"},
            {"xie_usb_mine_fragment", "cn.galrarex.usbdebug.databinding.XieUsbMineFragmentBindingImpl"},
            {"xie_usb_mine_item", "cn.galrarex.usbdebug.databinding.XieUsbMineItemBindingImpl"},
            {"ad_explanation_dialog", "cn.galrarex.usbdebug.databinding.AdExplanationDialogBindingImpl"},
            {"menu_popup_item", "cn.galrarex.usbdebug.databinding.MenuPopupItemBindingImpl"},
            {"xie_usb_recommend_universal_dialog", "cn.galrarex.usbdebug.databinding.XieUsbRecommendUniversalDialogBindingImpl"},
            {"high_recommend_app_dialog", "cn.galrarex.usbdebug.databinding.HighRecommendAppDialogBindingImpl"},
            {"simple_pic_item", "cn.galrarex.usbdebug.databinding.SimplePicItemBindingImpl"},
            {"xie_usb_recommend_app_dialog", "cn.galrarex.usbdebug.databinding.XieUsbRecommendAppDialogBindingImpl"},
            {"xie_usb_recommend_app_item", "cn.galrarex.usbdebug.databinding.XieUsbRecommendAppItemBindingImpl"},
            {"xie_usb_settings_dialog", "cn.galrarex.usbdebug.databinding.XieUsbSettingsDialogBindingImpl"},
            {"xie_usb_about_dialog", "cn.galrarex.usbdebug.databinding.XieUsbAboutDialogBindingImpl"},
            {"xie_usb_privacy_activity", "cn.galrarex.usbdebug.databinding.XieUsbPrivacyActivityBindingImpl"},
            {"custom_product_activity", "cn.galrarex.usbdebug.databinding.CustomProductActivityBindingImpl"},
            {"custom_product_item", "cn.galrarex.usbdebug.databinding.CustomProductItemBindingImpl"},
            {"add_custom_product_dialog", "cn.galrarex.usbdebug.databinding.AddCustomProductDialogBindingImpl"},
            {"purchase_goods_activity", "cn.wandersnail.internal.uicommon.databinding.PurchaseGoodsActivityBindingImpl"},
            {"benefit_package_activity", "cn.galrarex.usbdebug.databinding.BenefitPackageActivityBindingImpl"},
            {"benefit_package_item", "cn.galrarex.usbdebug.databinding.BenefitPackageItemBindingImpl"},
            {"confirm_transfer_target_user_dialog", "cn.galrarex.usbdebug.databinding.ConfirmTransferTargetUserDialogBindingImpl"},
            {"personal_qr_code_dialog", "cn.galrarex.usbdebug.databinding.PersonalQrCodeDialogBindingImpl"},
            {"score_activity", "cn.galrarex.usbdebug.databinding.ScoreActivityBindingImpl"},
            {"message_activity", "cn.galrarex.usbdebug.databinding.MessageActivityBindingImpl"},
            {"msg_item", "cn.galrarex.usbdebug.databinding.MsgItemBindingImpl"},
            {"pay_method_item", "cn.wandersnail.internal.uicommon.databinding.PayMethodItemBindingImpl"},
            {"pay_confirm_dialog", "cn.wandersnail.internal.uicommon.databinding.PayConfirmDialogBindingImpl"},
            {"input_invite_code_activity", "cn.galrarex.usbdebug.databinding.InputInviteCodeActivityBindingImpl"},
            {"invite_friend_activity", "cn.galrarex.usbdebug.databinding.InviteFriendActivityBindingImpl"},
            {"invite_record_activity", "cn.galrarex.usbdebug.databinding.InviteRecordActivityBindingImpl"},
            {"invitee_item", "cn.galrarex.usbdebug.databinding.InviteeItemBindingImpl"},
            {"invite_award_record_activity", "cn.galrarex.usbdebug.databinding.InviteAwardRecordActivityBindingImpl"},
            {"invite_award_item", "cn.galrarex.usbdebug.databinding.InviteAwardItemBindingImpl"},
    };

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // getResourceEntryName gives the bare name without type or package. For example,
        // R.layout.msg_item gives "msg_item", which is what both the tag check and the table rows
        // compare against. An id that is not a resource throws Resources.NotFoundException here,
        // before any tag check.
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        // A root without a tag was not inflated from a data-binding layout, so there is nothing to
        // bind.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // layout/NAME_0, or layout-QUALIFIERS/NAME_0 for a variant of the layout
        if (!tag.toString().startsWith("layout") || !tag.toString().endsWith("/" + name + "_0")) {
            // For name "msg_item", the tags "layout/msg_item_0" and "layout-land/msg_item_0" pass.
            // The tags "layout/msg_item_1" and "layout/other_0" fail, because the suffix must be
            // exactly "/" + name + "_0".
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        for (String[] row : LAYOUTS) {
            // The match is exact and case-sensitive against the file name in the row's first
            // column.
            if (row[0].equals(name)) {
                try {
                    // getConstructor finds only public constructors. A class that is not a
                    // ViewDataBinding fails the cast with a ClassCastException, which is not
                    // caught below. An exception thrown inside the constructor arrives wrapped as
                    // InvocationTargetException and is rethrown at the catch.
                    return (ViewDataBinding) Class.forName(row[1])
                            .getConstructor(DataBindingComponent.class, View.class)
                            .newInstance(bindingComponent, view);
                } catch (ReflectiveOperationException e) {
                    // This covers a class that cannot be found, a class with no public
                    // (DataBindingComponent, View) constructor, an abstract class, and a
                    // constructor that throws.
                    throw new IllegalStateException("Cannot make the binding of " + name, e);
                }
            }
        }
        // Reached only when the tag is valid but no row names the layout.
        throw new IllegalArgumentException("No binding class for layout " + name);
    }
}
