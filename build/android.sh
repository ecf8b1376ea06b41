#!/usr/bin/env bash
# Build step (Maven's generate-sources): what the Android Gradle plugin would do for this app.
# Unpacks the AARs that Maven copied to target/aar, puts their classes where javac and the tests see them,
# rewrites SmartRefreshLayout's android.support names to AndroidX, and has Debian's aapt make R and the
# resource package that Robolectric reads. $1 is the test class path (for ASM).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x
mkdir -p $T/aar-x $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res=()
pkgs=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d $T/classes
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
java -cp "$1" build/Jetify.java $T/classes/com/scwang
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $T/generated-sources/r -F $T/resources.ap_
echo "android_resource_apk=$PWD/$T/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
