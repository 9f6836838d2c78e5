#!/usr/bin/env bash
# Unpacks the AAR dependencies and links all resources with aapt; writes R.java and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target; rm -rf $t/aar-res; mkdir -p $t/classes $t/aar-res $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res); pkgs=()
for a in $t/aars/*.aar; do
  n=$(basename "$a" .aar)
  unzip -p "$a" classes.jar > $t/aar.jar && (cd $t/classes && unzip -o -q ../aar.jar)
  if unzip -l "$a" 'res/*' >/dev/null 2>&1; then
    unzip -o -q -d $t/aar-res/$n "$a" 'res/*' AndroidManifest.xml
    res+=(-S $t/aar-res/$n/res)
    pkgs+=("$(grep -o 'package="[^"]*"' $t/aar-res/$n/AndroidManifest.xml | cut -d'"' -f2)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay ${extra:+--extra-packages $extra} -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.dralavik.gp\n' \
  "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$PWD/src/main/assets" > $t/test-classes/com/android/tools/test_config.properties
