// The host's part of the application (Robolectric is the app's host here): Robolectric gives the app no native
// library folder, which a device does, so SoLoader is put in test mode before MyApp initialises Fresco.
package host;

import com.facebook.soloader.SoLoader;

public class HostApp extends com.ellaren.alphahdwall.MyApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
