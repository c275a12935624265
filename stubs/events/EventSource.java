// Stand-in for the database export library's event source: EventSource.Listener is how
// exporter.DatabaseExporter reports the written file, or the error that stopped it, back to the app.
package events;

import java.io.File;

public interface EventSource {

    interface Listener {
        /**
         * Called on the export thread once the whole file is written and closed.
         */
        void onExported(File file);

        /**
         * Called on the export thread when the export stops; no usable file is left.
         */
        void onError(Exception error);
    }
}
