package android.databinding;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.CardDialogBinding;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.vilovideo.funnyclip.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void inflatingABoundLayoutGivesItsBindingWithItsViews() {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        CardDialogBinding binding = DataBindingUtil.inflate(inflater, R.layout.send_gift_dialog, null, false);

        assertNotNull(binding.txtTitle);
        assertSame(binding.itemView.getParent(), binding.llCard);
        assertEquals(R.id.native_frame, binding.nativeFrame.getId());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void tagsMapBackToTheirLayouts() {
        assertEquals(R.layout.fragment_home, new DataBinderMapper().getLayoutId("layout/fragment_home_0"));
        assertEquals(0, new DataBinderMapper().getLayoutId("layout/unknown_0"));
    }
}
