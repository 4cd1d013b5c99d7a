/*
 * Checks under Robolectric that bindings inflate their layouts and resolve every public view
 * field. One test inflates each listed binding with its default layout. The other inflates four
 * bindings into a fresh LinearLayout and checks that each root was added to it. Both use a
 * reflective walk that requires every public field of a View or binding type to be non-null and
 * that descends into nested bindings.
 */
package com.gallavex.surface;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesItsLayoutAndFindsItsViews() throws Exception {
        // One inflater from a set-up activity is shared by every binding in the loop.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        Class<?>[] bindings = {ActionButton.class, ActivityDetailBinding.class, AdLayoutBinding.class,
                ButtonView.class, DebugFragment.class, DrawerMenuBinding.class, FavouriteLayoutBinding.class,
                FeedItemHolder.class, FrameLayoutHolder.class, FrameViewBinding.class, HomeLayoutHolder.class,
                HomeView.class, ImagePagerBinding.class, ImagePagerItemBinding.class, InitBinding.class,
                InterstitialBinding.class, LoginView.class, MainBinding.class, NativeAdBinding.class,
                RateUsDialogBinding.class, RecyclerBinder.class, TipDialog.class, TitleDialogBinding.class,
                ToolbarFrameBinding.class, ToolbarHolder.class, ViewPagerBinding.class, WebViewBinding.class};
        for (Class<?> type : bindings) {
            // Each listed class must have a public no-argument constructor and extend BaseBinding,
            // or newInstance or the cast fails.
            BaseBinding binding = (BaseBinding) type.newInstance();
            binding.inflateDefault(inflater);
            assertViewsFound(type.getSimpleName(), binding);
        }
    }

    @Test
    public void aBindingInflatedIntoAParentBindsItsOwnLayoutAndAddsIt() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        // Each pair gives a binding and the layout it is inflated with; inflateInGroup sets attach
        // to true, so the root should end up as a child of the parent.
        Object[][] bindings = {{new HomeView(), R.layout.fragment_home},
                {new FavouriteLayoutBinding(), R.layout.activity_favourite_layout},
                {new ImagePagerItemBinding(), R.layout.activity_image_pager_item},
                {new ImagePagerBinding(), R.layout.activity_image_pager}};
        for (Object[] pair : bindings) {
            BaseBinding binding = (BaseBinding) pair[0];
            LinearLayout parent = new LinearLayout(inflater.getContext());
            binding.inflateInGroup(inflater, (Integer) pair[1], parent);
            // The root's parent must be the very LinearLayout passed in, showing the inflated view
            // was attached to it.
            assertSame(parent, binding.getRootView().getParent());
            assertViewsFound(binding.getClass().getSimpleName(), binding);
        }
    }

    private static void assertViewsFound(String name, BaseBinding binding) throws Exception {
        assertNotNull(name, binding.getRootView());
        // getFields returns only public fields, inherited ones included, so non-public fields are
        // not checked.
        for (Field field : binding.getClass().getFields()) {
            Object value = field.get(binding);
            // Fields of other types are read but are not required to be set.
            if (View.class.isAssignableFrom(field.getType()) || BaseBinding.class.isAssignableFrom(field.getType())) {
                assertNotNull(name + "." + field.getName(), value);
            }
            // Nested bindings are checked recursively, with the field path built into the failure
            // message, for example MainBinding.menu.
            if (value instanceof BaseBinding) {
                assertViewsFound(name + "." + field.getName(), (BaseBinding) value);
            }
        }
    }
}
