#!/bin/bash
# Unpacks the AARs that dependency:copy fetched, puts their classes on the class path (the output
# directory), and runs Debian's aapt over the app's and the libraries' resources: it writes R for the
# app and each library package, and the resource package Robolectric loads (test_config.properties).
set -e
OUT="$1"; BASE="$2"
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$OUT/src-filtered"  # refilled with the sources that compile, less the pom's excludes
mkdir -p "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/generated-sources/r"
res=(-S "$BASE/src/main/res"); pkgs=()
for aar in "$OUT"/aars/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    # this aapt rejects <id name="..."/> in values: write it as <item type="id" .../>
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} + 2>/dev/null || true
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$OUT/classes"
  [ -d "$dir/res" ] && [ -n "$(ls "$dir/res")" ] && res+=(-S "$dir/res")
  [ -f "$dir/AndroidManifest.xml" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
[ -d "$BASE/src/main/assets" ] && res+=(-A "$BASE/src/main/assets")  # the app's assets (fonts)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" -M "$BASE/src/main/AndroidManifest.xml" \
  "${res[@]}" -I "$FW" -J "$OUT/generated-sources/r" -F "$OUT/resources.ap_"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=cn.galrarex.usbdebug
P
