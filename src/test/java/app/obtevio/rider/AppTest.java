/*
 * Under Robolectric, checks that the app's manifest, themes and dev-server settings point at the
 * intended resources, and that each generated resource id, from the app and the map library,
 * resolves to a matching name and loads. All tests read one Application and its Resources, while
 * the helpers open a fresh theme for each check.
 */
package app.obtevio.rider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final Resources res = app.getResources();

  @Test
  public void startsFromItsManifest() {
    ApplicationInfo info = app.getApplicationInfo();
    assertEquals(R.string.app_name, info.labelRes);
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void themesGiveTheirColoursAndBackgrounds() {
    for (int style : new int[] {R.style.AppTheme, R.style.Theme_App_SplashScreen}) {
      assertEquals(R.color.colorPrimary, attr(style, android.R.attr.colorPrimary));
      assertEquals(R.drawable.rn_edit_text_material, attr(style, android.R.attr.editTextBackground));
    }
    int splash = R.style.Theme_App_SplashScreen;
    assertEquals(R.color.splashscreen_background, attr(splash, android.R.attr.windowBackground));
  }

  @Test
  public void devServerIsThisMachine() {
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void everyIdNamesItsOwnResourceWhichLoads() throws Exception {
    for (Class<?> r : new Class<?>[] {R.class, org.maplibre.reactnative.R.class}) {
      for (Class<?> type : r.getClasses()) {
        String kind = type.getSimpleName();
        for (Field field : type.getFields()) {
          int id = field.getInt(null);
          // Style fields use underscores where resource names use dots, so field
          // Theme_App_SplashScreen is looked up as style Theme.App.SplashScreen.
          String name = kind.equals("style") ? field.getName().replace('_', '.') : field.getName();
          // The library's ids must resolve under the app's package name as well, which is what
          // this assertion requires.
          assertEquals("app.obtevio.rider:" + kind + "/" + name, res.getResourceName(id));
          assertEquals(id, res.getIdentifier(name, kind, app.getPackageName()));
          load(kind, id);
        }
      }
    }
  }

  private void load(String kind, int id) throws Exception {
    switch (kind) {
      case "color" -> res.getColor(id, null);
      case "drawable", "mipmap" -> assertNotNull(res.getDrawable(id, null));
      case "integer" -> res.getInteger(id);
      case "raw" -> res.openRawResource(id).close();
      case "string" -> res.getString(id);
      case "style" -> res.newTheme().applyStyle(id, true);
      // Any resource kind without a case here fails the test, so a new kind of resource needs a
      // loader added.
      default -> fail("no loader for " + kind);
    }
  }

  private int attr(int style, int attr) {
    Resources.Theme theme = res.newTheme();
    theme.applyStyle(style, true);
    TypedValue value = new TypedValue();
    // With true, references are followed to their final resource; if the attribute is not set,
    // resourceId stays 0 and the caller's assertion fails.
    theme.resolveAttribute(attr, value, true);
    return value.resourceId;
  }
}
