/*
 * Checks the generated binding classes. The curved bottom-navigation item's data binding must map
 * every view, both when inflated through its binding and when bound to a plainly inflated view.
 * Every view binding in the app's databinding source folder is loaded by reflection and inflated,
 * and each of its public fields must be a view, or a nested binding's root, inside the inflated
 * tree.
 */
package app.test.nav24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.viewbinding.ViewBinding;

import com.evretor.curvedbottomnaviagtion.databinding.BottomNavigationItemBinding;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Wrapped in the app theme so layouts that read theme attributes can inflate.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Nav24));

    @Test
    public void bottomNavigationItemBindsItsViewsThroughTheMapperChain() {
        BottomNavigationItemBinding b = BottomNavigationItemBinding.inflate(inflater);
        View root = b.getRoot();
        assertSame(b.fabView, root.findViewById(com.evretor.curvedbottomnaviagtion.R.id.fab_view));
        assertSame(b.fl, root.findViewById(com.evretor.curvedbottomnaviagtion.R.id.fl));
        assertSame(b.iconIv, root.findViewById(com.evretor.curvedbottomnaviagtion.R.id.icon_iv));
        assertSame(b.titleTxt, root.findViewById(com.evretor.curvedbottomnaviagtion.R.id.title_txt));
        assertSame(b.badgeTxt, root.findViewById(com.evretor.curvedbottomnaviagtion.R.id.badge_txt));
        // The root carries its binding, so looking it up from the view gives back the same object.
        assertSame(b, DataBindingUtil.getBinding(root));
        // A view inflated without binding is bound by its layout tag, through the same mappers.
        View plain = inflater.inflate(com.evretor.curvedbottomnaviagtion.R.layout.bottom_navigation_item, null);
        BottomNavigationItemBinding bound = BottomNavigationItemBinding.bind(plain);
        // A second bind on the same view must return the binding the first one attached, not a new
        // one.
        assertSame(bound, DataBindingUtil.bind(plain));
        assertSame(bound.iconIv, plain.findViewById(com.evretor.curvedbottomnaviagtion.R.id.icon_iv));
    }

    @Test
    public void everyViewBindingInflatesWithAllItsViews() throws Exception {
        // Listed relative to the working directory, so the test must run from the module folder;
        // adding or removing a binding source means changing the expected count of 16.
        String[] names = new File("src/main/java/app/test/nav24/databinding").list();
        assertEquals(16, names.length);
        for (String name : names) {
            // Example: the file "FragmentProfileBinding.java" becomes the class
            // app.test.nav24.databinding.FragmentProfileBinding.
            Class<?> type = Class.forName("app.test.nav24.databinding." + name.replace(".java", ""));
            // The static inflate(LayoutInflater) is invoked with a null receiver.
            ViewBinding b = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            for (Field f : type.getFields()) {
                // Static fields are skipped, so only the per-layout view references are checked.
                if (Modifier.isStatic(f.getModifiers())) continue;
                Object v = f.get(b);
                assertNotNull(type.getSimpleName() + "." + f.getName(), v);
                // A field holding another binding, as from an include, is checked through that
                // binding's root.
                View view = v instanceof View ? (View) v : ((ViewBinding) v).getRoot();
                assertTrue(type.getSimpleName() + "." + f.getName(), isIn(view, b.getRoot()));
            }
        }
    }

    /**
     * Walks up the parent chain and stops when a parent is not a View; the root itself counts as
     * inside.
     */
    private static boolean isIn(View view, View root) {
        for (; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
            if (view == root) return true;
        }
        return false;
    }
}
