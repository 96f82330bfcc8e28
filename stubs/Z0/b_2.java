package Z0;

import java.io.File;

// Stand-in for Glide's load.Encoder (encode C), implemented by the merged StreamEncoder in
// app.callbacks.MultiTypeDelegate; no job reaches that code.
public interface b_2 {
    boolean C(Object data, File file, i_2 options);
}
