#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class path (target/classes), and runs Debian's aapt over the app's and the libraries' resources:
# R.java for the app and for each library package with resources, target/resources.ap_ for
# Robolectric, and the test config that points Robolectric at them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
gen=$target/generated-sources/r
work=$target/aar-unpacked
mkdir -p "$gen" "$work" "$target/classes" "$target/test-classes/com/android/tools"
res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$work/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  if [ ! -f "$target/classes/.unpacked-$name" ]; then
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes"
    for jar in "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
    done
    touch "$target/classes/.unpacked-$name"
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
packages+=(com.yifants.ads com.yifants.adboost)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
fresh=$(mktemp -d)
aapt package -f -m --auto-add-overlay -0 tflite -0 db \
  -J "$fresh" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
  -F "$fresh/resources.ap_"
cmp -s "$fresh/resources.ap_" "$target/resources.ap_" || mv -f "$fresh/resources.ap_" "$target/resources.ap_"
# R.java files are replaced only where they changed, so that the compiler sees no change otherwise
(cd "$fresh" && find . -name R.java) | while read -r r; do
  cmp -s "$fresh/$r" "$gen/$r" || { mkdir -p "$(dirname "$gen/$r")"; cp "$fresh/$r" "$gen/$r"; }
done
rm -rf "$fresh"
config=$target/test-classes/com/android/tools/test_config.properties
cat > "$config.tmp" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.evnelia.clash.drawit
PROPS
mv -f "$config.tmp" "$config"
