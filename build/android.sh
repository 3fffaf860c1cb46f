#!/usr/bin/env bash
# Run by the build at generate-sources: unpacks each AAR's classes onto the class path (main AARs
# into target/classes, test-only ones into target/test-classes), then makes R (with each main AAR's
# own R) and the resources .ap_ that Robolectric loads, from src/main/res and the main AARs' res,
# with Debian's aapt. $1 is the framework-res.apk to link against.
set -euo pipefail
T=target
mkdir -p $T/aar-unpacked $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=(); pkgs=''
for kind in main test; do
  out=$T/classes; [ $kind = test ] && out=$T/test-classes
  for a in $T/aar/$kind/*.aar; do
    [ -e "$a" ] || continue
    d=$T/aar-unpacked/$(basename "$a" .aar)
    if [ ! -d "$d" ]; then
      unzip -qo "$a" -d "$d"
      # aapt v1 rejects the <id name="x"/> shorthand.
      find "$d" -path '*/res/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' {} +
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*'
    done
    if [ $kind = main ] && [ -d "$d/res" ]; then
      res+=(-S "$d/res")
      pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
  done
done
extra=(); [ -n "$pkgs" ] && extra=(--extra-packages "${pkgs#:}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$1" -J $T/generated-sources/r -F $T/resources.ap_ "${extra[@]}"
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
