package com.zs.recycle.mian.home;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.recycle.zz.R;
import com.zs.paypay.modulebase.TestBackend;
import com.zs.paypay.modulebase.bean.LocalUser;
import com.zs.paypay.modulebase.bean.User;
import com.zs.paypay.modulebase.view.IconTextRow;
import com.zs.recycle.mian.order.OrderScenario;
import com.zs.recycle.mian.view.badgeview.QBadgeView;

import org.robolectric.Robolectric;

import stubserver.BackendServer;
import stubserver.Store;

/**
 * Certified members signed in as the login screen leaves them, and what the home screen shows.
 */
final class HomeScreens {

    private HomeScreens() {
    }

    /** A certified member (the home shortcuts need that) with one operator. */
    static OrderScenario.Party member(BackendServer server, String phone, String memberType, String name) {
        OrderScenario.Party party = OrderScenario.party(server, phone, memberType, name);
        // signIn copies these two fields into the app's user, so they must be set before it is
        // called.
        party.member.realStatus = "1";
        party.member.authStatus = "S";
        return party;
    }

    /** A fresh session of the member's operator, as the app's user (the fields the login answer has). */
    static User signIn(Store store, OrderScenario.Party party) {
        // Only the first operator signs in, so the party needs at least one or get(0) throws.
        Store.Operator operator = party.member.operators.get(0);
        User user = new User();
        user.setLoginToken(store.login(operator).token);
        user.setLoginName(operator.loginName);
        user.setMemberId(String.valueOf(party.member.memberId));
        user.setMemberIdentity(party.member.memberIdentity);
        user.setMemberName(party.member.memberName);
        user.setMemberType(party.member.memberType);
        user.setRealStatus(party.member.realStatus);
        user.setAuthStatus(party.member.authStatus);
        // This User object becomes the app's current user, and openHome compares against this
        // exact instance.
        LocalUser.getLocalUser().setUser(user, operator.loginName);
        return user;
    }

    /**
     * Also waits for the mine page's answers (the user from the token, the certification), which
     * replace the app's user: a test that signs in someone else must not meet them later.
     */
    static HomeActivity openHome() throws InterruptedException {
        // The wait below compares references, so it ends only once the mine page's answer has
        // installed a new User object. A User with the same content does not end it.
        User signedIn = LocalUser.getLocalUser().getUser();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The mine page is looked up before its tab is chosen, so it must already be among the
        // manager's fragments.
        IconTextRow realName = page(activity, MineFragment.class).requireView().findViewById(R.id.RealNameCheck);
        // Both answers must have arrived. Waiting for only one could leave the other to land
        // during a later test.
        TestBackend.waitFor(() -> LocalUser.getLocalUser().getUser() != signedIn
                && realName.getRightText() != null && realName.getRightText().length() > 0);
        return activity;
    }

    static <T extends Fragment> T page(HomeActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment))
                return type.cast(fragment);
        }
        // A missing page fails the test here, so callers never receive null.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The text of the badge kept under this HomeMessageCount key, or null while it is hidden. */
    static String badge(HomeBaseFragment<?> page, String key) {
        // A key with no badge gives a NullPointerException on the next line.
        QBadgeView badge = (QBadgeView) page.getMQBadgeViewHashMap().get(key);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }

    static String text(Fragment page, int id) {
        return ((TextView) page.requireView().findViewById(id)).getText().toString();
    }
}
