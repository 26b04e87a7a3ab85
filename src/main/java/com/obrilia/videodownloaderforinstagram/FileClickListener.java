/*
 * Callback that reports which file in a list was tapped and at what position.
 */
package com.obrilia.videodownloaderforinstagram;

import java.io.File;

public interface FileClickListener {

  void onFileClick(int position, File file);

}
