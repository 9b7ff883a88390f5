// Stand-in for the Flutter engine: it keeps the plugins registered on it.
package io.flutter.embedding.engine;

import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    public final List<Object> plugins = new ArrayList<>();
}
