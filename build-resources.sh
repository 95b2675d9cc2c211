#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes into target/classes, res/ for aapt), then
# compiles the app's resources and assets into target/resources.ap_ for Robolectric and writes the
# libraries' R classes. The first commit's com/belvevik/sfgame/R.java stays the app's R.
set -euo pipefail
cd "$(dirname "$0")"
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" target/classes
res=() pkgs=()
for aar in target/aars/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
rm "$gen/com/belvevik/sfgame/R.java"
