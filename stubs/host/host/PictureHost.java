package host;

import android.app.Application;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.net.ContentHandler;
import java.net.URLConnection;

/**
 * Stands in for Android's answer to URL.getContent() for a picture (a Robolectric shadow of
 * android.app.Application, so that it is in force from the application's start, in every run): Android
 * hands back the picture's stream, where the JVM's own image handlers would hand back an ImageProducer.
 */
@Implements(Application.class)
public class PictureHost extends ShadowApplication {
    static {
        try {
            URLConnection.setContentHandlerFactory(type -> type.startsWith("image/") ? new ContentHandler() {
                @Override
                public Object getContent(URLConnection connection) throws IOException {
                    return connection.getInputStream();
                }
            } : null);
        } catch (Error alreadySet) {
            // the factory is set once per JVM: by an earlier run's application
        }
    }
}
