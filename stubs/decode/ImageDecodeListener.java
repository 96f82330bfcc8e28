package decode;

import android.graphics.ImageDecoder;

import com.bumptech.glide.load.Options;

// Stand-in for Glide's DefaultOnHeaderDecodedListener as the merged AnimatedImageDecoder.decode in
// app.core.DispatchHolder builds it; no job reaches that code.
public class ImageDecodeListener implements ImageDecoder.OnHeaderDecodedListener {
    public ImageDecodeListener(int width, int height, Options options) {
    }

    /**
     * Does nothing here, while Glide's listener sets the decoder's target size and options.
     */
    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
    }
}
