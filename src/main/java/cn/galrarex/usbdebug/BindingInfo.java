/*
 * Empty class carrying the data binding library's @BindingBuildInfo annotation.
 */
package cn.galrarex.usbdebug;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingInfo {

      public BindingInfo() {
      }
}
